/*
 * Builds the summary text shown when app updates are pending. summarize asks getAppInfo for a
 * status phrase counting ready and downloading updates across all manifests, then places it,
 * together with a warning string and either the last OS install date or the current OS build date,
 * into one of two string resources. SummarizerUtilities formats the dates and MessageFormatWrapper
 * fills the breakdown pattern.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.amazon.dcp.ota.Update;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateState;
import com.amazon.settings.systemupdates.R;
import com.amazon.settings.systemupdates.util.wrappers.MessageFormatWrapper;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * {@link AppManifestSummarizer} is responsible for summarizing a list of App Updates
 */
public class AppManifestSummarizer {

    private final Context mContext;
    private final SummarizerUtilities mSummarizerUtilities;
    private final MessageFormatWrapper mMessageFormatWrapper;

    @Inject
    AppManifestSummarizer(Context context,
            SummarizerUtilities summarizerUtilities,
            MessageFormatWrapper messageFormatWrapper) {

        mContext = context;
        mSummarizerUtilities = summarizerUtilities;
        mMessageFormatWrapper = messageFormatWrapper;
    }

    /**
     * The summary always includes the app status and install warning; only the date portion
     * changes with lastOsInstall.
     */
    void summarize(TextView summaryView, List<UpdateManifest> updateManifests, Date lastOsInstall) {
        String appStatus = getAppInfo(updateManifests);
        String warningString = mContext.getString(R.string.install_app_update_warning);
        String summaryString;
        // With no known OS install date, the build date of the running OS is shown instead using a
        // separate resource.
        if (lastOsInstall != null) {
            String currentOsInstallDate =
                    mSummarizerUtilities.getFullDisplayDate(lastOsInstall);
            summaryString = mContext.getString(
                    R.string.app_ready_summary, currentOsInstallDate, appStatus, warningString);
        } else {
            String currentOsBuildDate = mSummarizerUtilities.getCurrentOsBuildDate();
            summaryString = mContext.getString(
                    R.string.app_ready_summary_with_build_date, currentOsBuildDate, appStatus,
                    warningString);
        }
        summaryView.setText(summaryString);
    }

    String getAppInfo(List<UpdateManifest> manifests) {
        int readyForInstall = 0;
        int downloading = 0;
        for (UpdateManifest manifest : manifests) {
            for (Update update : manifest.getUpdates()) {
                UpdateState state = update.getState();
                // InsufficientSpaceForInstall counts as ready because the update is already
                // downloaded; states outside these four are not counted at all.
                if (state == UpdateState.Downloaded ||
                        state == UpdateState.InsufficientSpaceForInstall) {
                    ++readyForInstall;
                } else if (state == UpdateState.Downloading ||
                        state == UpdateState.DownloadPaused) {
                    ++downloading;
                }
            }
        }
        String appSummaryString;
        Resources resources = mContext.getResources();
        // Example: states Downloaded, InsufficientSpaceForInstall and Downloading give
        // readyForInstall 2 and downloading 1, so the breakdown pattern is formatted with 2 and 1;
        // with nothing downloading, the plural resource is chosen by readyForInstall, and an empty
        // manifest list yields its zero form.
        if (downloading == 0) {
            appSummaryString =  resources.getQuantityString(
                    R.plurals.apps_ready_to_install_status, readyForInstall, readyForInstall);
        } else {
            String pattern = resources.getString(R.string.app_status_breakdown_with_download_message);
            appSummaryString = mMessageFormatWrapper.format(pattern, readyForInstall, downloading);
        }
        return appSummaryString;
    }

}
