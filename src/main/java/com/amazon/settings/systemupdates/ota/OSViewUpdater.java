package com.amazon.settings.systemupdates.ota;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.dcp.ota.Update;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateState;
import com.amazon.settings.systemupdates.R;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.List;

/**
 * Drives the UI from the single OS update found in the manifests. Other updates in the list are
 * not looked at here.
 */
public class OSViewUpdater implements OtaUpdateViewWrapper.OtaViewUpdater {

    private static final String TAG = OSViewUpdater.class.getSimpleName();
    private final OtaUpdateViewWrapper.OtaViewUpdater.OtaViewHelper mHelper;

    /**
     * Initializes view updater for os updates.
     *
     * @param helper
     *      helper giving access to the os updates ui
     */
    public OSViewUpdater(final OtaUpdateViewWrapper.OtaViewUpdater.OtaViewHelper helper) {
        mHelper = helper;
    }

    /**
     * Updates os view with related ui based on the os update state.
     */
    public void update(List<UpdateManifest> manifests) {

        Update osUpdate = mHelper.getManifestUtils().getOSUpdate(manifests);

        // With no OS update, or one without a state, the UI stays as it is.
        if (osUpdate == null) {
            SystemUpdatesLog.w(TAG, "No OS update in given manifest!");
            return;
        }

        final UpdateState state = osUpdate.getState();

        if (state == null) {
            SystemUpdatesLog.w(TAG, "Update is available but no state is set!");
            return;
        }

        SystemUpdatesLog.i(TAG, "Updating for os update: " + osUpdate);

        switch (state) {
        case Downloading:
            updateDownloadProgressUI(osUpdate);
            break;
        case Downloaded:
            mHelper.updateUiForReadyToInstall();
            break;
        case Failed:
            mHelper.updateUiForUpdateFailure();
            break;
        case DownloadPaused:
            updateUiForDownloadPaused(osUpdate);
            break;
        case InsufficientSpaceForDownload:
            mHelper.updateUiForInsufficientSpaceForDownload();
            break;
        case InsufficientSpaceForInstall:
            mHelper.updateUiForInsufficientSpaceForInstall();
            break;

        // Any unlisted state leaves the UI unchanged.
        default:
            SystemUpdatesLog.w(TAG, "Unknown state in OS update " + osUpdate.toString());
            break;
        }
    }

    /**
     * Updates download progress ui for os update.
     *
     * @param update
     *      ota update to get version and download progress information from
     */
    private void updateDownloadProgressUI(final Update update) {
        SystemUpdatesLog.i(TAG, "showDownloadProgressView");
        String updateVersion = update.getPackageVersionFriendlyName();

        mHelper.getProgressSummary().setText(updateVersion);
        // Progress is truncated, so 99.9 shows as 99. The same value fills the bar and the spoken
        // description.
        int percentDownloaded = (int)update.getDownloadProgress();
        ProgressBar progressBar = mHelper.getProgressBar();
        progressBar.setProgress(percentDownloaded);
        progressBar.setContentDescription(mHelper.getContext().getString(R.string.accessibility_downloading_update, percentDownloaded));
        // Text and progress are set before the view is shown.
        mHelper.showProgressView();
    }

    /**
     * Updates UI based on download paused state.
     *
     * @param osUpdate
     *      update to resolve UI state based on
     */
    private void updateUiForDownloadPaused(final Update osUpdate) {
        // Truncated as in updateDownloadProgressUI, so anything under 1 percent counts as not
        // started.
        int percentDownloaded = (int)osUpdate.getDownloadProgress();
        final boolean isNetworkConnected = mHelper.getSystemUpdateUtils().isNetworkConnected();

        // A download that hasn't started while connected gets the empty progress view, not the
        // paused button.
        if (percentDownloaded == 0 && isNetworkConnected) {
            SystemUpdatesLog.i(TAG, "Download hasn't started yet and we have connectivity - showing empty progress bar");
            updateDownloadProgressUI(osUpdate);
        } else {
            /*
             * Order of download paused flow detection here is important.
             * First check if download hasn't started yet - setup empty progress view if it hasn't started.
             * If it has any progress at all and we're connected to the network - show a waiting scenario.
             * If we're not connected - show no network scenario.
             */
            final Button button = mHelper.getButton();
            SystemUpdatesLog.i(TAG, "showDownloadPausedView");
            button.setText(R.string.resume_title);
            TextView buttonSummary = mHelper.getButtonSummary();
            // While connected, the button is disabled and the user waits.
            if (isNetworkConnected) {
                // download is paused while connected
                button.setEnabled(false);
                buttonSummary.setText(R.string.resume_summary);
            } else {
                // download is paused and waiting for connectivity
                buttonSummary.setText(R.string.downloading_paused_summary);
                // if network not available, allow user to click continue
                button.setEnabled(true);
            }
            mHelper.showButtonView();
        }
    }

}
