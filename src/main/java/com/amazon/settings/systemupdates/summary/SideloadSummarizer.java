/*
 * Writes the "update ready" text for a sideloaded package into a TextView. It follows the same
 * date-or-build-date choice as the OS manifest path, but takes the version from the Sideload's
 * version name and uses a sideload-specific warning string. Date formatting and empty-version
 * replacement come from SummarizerUtilities.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;
import android.widget.TextView;

import com.amazon.dcp.ota.Sideload;
import com.amazon.settings.systemupdates.R;

import java.util.Date;

import javax.inject.Inject;

public class SideloadSummarizer {

    private final Context mContext;
    private final SummarizerUtilities mSummarizerUtilities;

    @Inject
    SideloadSummarizer(Context context, SummarizerUtilities summarizerUtilities) {
        mContext = context;
        mSummarizerUtilities = summarizerUtilities;
    }

    public void summarize(TextView summaryView, Sideload sideload, Date lastOsInstall) {

        String updateBuildVersion = getBuildVersionName(sideload);
        // This is the only resource that differs from the OS manifest summary; both summary
        // formats are shared.
        String warningString = mContext.getString(R.string.install_sideload_warning);
        String summaryString;

        // A null install date switches to the build-date format, filled from the running build's
        // timestamp.
        if ( lastOsInstall != null ) {
            String lastOsInstallDate = mSummarizerUtilities.getFullDisplayDate(lastOsInstall);
            summaryString = mContext.getString(R.string.update_ready_summary, lastOsInstallDate, updateBuildVersion, warningString);
        } else {
            String currentOsBuildDate   = mSummarizerUtilities.getCurrentOsBuildDate();
            summaryString = mContext.getString(R.string.update_ready_summary_with_build_date, currentOsBuildDate, updateBuildVersion, warningString);
        }

        summaryView.setText(summaryString);

    }

    /**
     * An empty or null version name from the sideload becomes the generic new-update string. For
     * example, a version name of "" displays that resource instead.
     */
    String getBuildVersionName(Sideload sideload) {

        String sideloadVersionName = sideload.getVersionName();
        return mSummarizerUtilities.getSanitizedBuildVersionName(sideloadVersionName);

    }

}
