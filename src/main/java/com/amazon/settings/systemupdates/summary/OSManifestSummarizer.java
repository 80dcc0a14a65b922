/*
 * Writes the "update ready" text for an OS update manifest into a TextView. summarize gets a
 * version name from getBuildVersion, then chooses one of two string formats depending on whether a
 * last OS install date is known. SummarizerUtilities formats the dates and replaces a missing
 * version name.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;
import android.widget.TextView;

import com.amazon.dcp.ota.Update;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateType;
import com.amazon.settings.systemupdates.R;

import java.util.Date;

import javax.inject.Inject;

public class OSManifestSummarizer {

    private final Context mContext;
    private final SummarizerUtilities mSummarizerUtilities;

    @Inject
    OSManifestSummarizer(Context context, SummarizerUtilities summarizerUtilities) {
        mContext = context;
        mSummarizerUtilities = summarizerUtilities;
    }

    /**
     * The format arguments are always date, version and warning, in that order, so both string
     * resources must take three placeholders in that order.
     */
    void summarize(TextView summaryView, UpdateManifest updateManifest, Date lastOsInstall) {

        String updateBuildVersion = getBuildVersion(updateManifest);
        String warningString = mContext.getString(R.string.install_update_warning);
        String summaryString;
        
        // When an install date is known, it is shown. Otherwise the text falls back to the running
        // build's timestamp and uses a different string resource.
        if ( lastOsInstall != null ) {
            String currentOsInstallDate = mSummarizerUtilities.getFullDisplayDate(lastOsInstall);
            summaryString = mContext.getString(R.string.update_ready_summary, currentOsInstallDate, updateBuildVersion, warningString);
	} else {
            String currentOsBuildDate   = mSummarizerUtilities.getCurrentOsBuildDate();
            summaryString = mContext.getString(R.string.update_ready_summary_with_build_date, currentOsBuildDate, updateBuildVersion, warningString);
        }

        summaryView.setText(summaryString);
        
    }

    /**
     * Returns the friendly version name of the first OS-type update in the manifest. A later OS
     * entry is ignored.
     */
    private String getBuildVersion(UpdateManifest manifest) {
        
        String buildVersionName = null;

        // If the manifest has no OS update, buildVersionName stays null, and the sanitizer then
        // returns the generic new-update string.
        for ( Update update : manifest.getUpdates() ) {
            if ( update.getUpdateType() == UpdateType.OS ){
               buildVersionName = update.getPackageVersionFriendlyName();
               break;
            }
        }

        return mSummarizerUtilities.getSanitizedBuildVersionName(buildVersionName);

    }
    
}
