/*
 * Writes the OS update summary into a TextView, choosing between a message with the last install
 * date and one with the current OS build date.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;
import android.widget.TextView;

import com.amazon.settings.systemupdates.R;

import java.util.Date;

import javax.inject.Inject;

/**
 * Class responsible for summarizing the OS update state
 */
public class DefaultSummarizer {

    private final Context mContext;

    private final SummarizerUtilities mSummarizerUtilities;

    /**
     * Creates a new DefaultSummarizer
     * @param context the Context used to look up strings
     */
    @SuppressWarnings("unused")
    @Inject
    public DefaultSummarizer(Context context, SummarizerUtilities summarizerUtilities) {
        mContext = context;

        mSummarizerUtilities = summarizerUtilities;
    }

    /**
     * Example: a non-null lastInstalledDate is formatted by SummarizerUtilities and inserted into
     * the check-now summary; a null date makes it fall back to the current build date and the
     * with-build-date resource.
     */
    public void updateSummary(TextView summary, Date lastInstalledDate) {
        String summaryText;
        if (lastInstalledDate != null) {
            String currentOsInstallDate =
                mSummarizerUtilities.getFullDisplayDate(lastInstalledDate);
            summaryText = mContext.getString(
                R.string.sys_updates_check_now_summary, currentOsInstallDate);
        } else {
            String currentOsBuildDate = mSummarizerUtilities.getCurrentOsBuildDate();
            summaryText = mContext.getString(
                R.string.sys_updates_check_now_summary_with_build_date, currentOsBuildDate);
        }
        summary.setText(summaryText);
    }
}
