/*
 * Turns a manifest list into the state of the OTA button and progress panels. The constructor
 * wraps the views and utilities in one OtaViewHelper and hands it to an OS-update updater and an
 * app-update updater. update picks the OS updater when the list holds an OS update and the app
 * updater otherwise. OtaViewHelper holds the UI transitions: each updateUiFor method sets the
 * button label, its enabled state and the summary, then shows the button panel. showButtonView and
 * showProgressView keep exactly one of the two panels visible.
 */
package com.amazon.settings.systemupdates.ota;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateState;
import com.amazon.settings.systemupdates.R;
import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.dialogs.OtaDialog;
import com.amazon.settings.systemupdates.util.ManifestUtils;
import com.amazon.settings.systemupdates.util.SystemUpdateUtils;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.List;

public class OtaUpdateViewWrapper {

    private static final String TAG = OtaUpdateViewWrapper.class.getSimpleName();

    /**
     * One helper is shared by both updaters, so both write to the same views.
     */
    private final OtaViewUpdater.OtaViewHelper mOtaViewHelper;
    private final OSViewUpdater mOsViewUpdater;
    private final AppViewUpdater mAppViewUpdater;

    private final ManifestUtils mManifestUtils;

    public OtaUpdateViewWrapper (Context context,
            View buttonRoot,
            View progressRoot,
            TextView progressSummary,
            ProgressBar progressBar,
            TextView buttonSummary,
            Button button,
            DialogHelper dialogHelper,
            SystemUpdateUtils systemUpdateUtils,
            ManifestUtils manifestUtils ) {

        mManifestUtils = manifestUtils;

        mOtaViewHelper = new OtaViewUpdater.OtaViewHelper(context,
                buttonRoot,
                progressRoot,
                progressSummary,
                progressBar,
                buttonSummary,
                button,
                dialogHelper,
                systemUpdateUtils,
                mManifestUtils);

        mOsViewUpdater = new OSViewUpdater(mOtaViewHelper);
        mAppViewUpdater = new AppViewUpdater(mOtaViewHelper);
    }

    /**
     * The choice is made anew on every call, so a list that gains or loses an OS manifest switches
     * updaters on the next update.
     */
    public void update(List<UpdateManifest> manifests) {
        if ( mManifestUtils.hasOSUpdate( manifests )) {
            SystemUpdatesLog.i(TAG, "Showing OS update");
            mOsViewUpdater.update(manifests);
        } else {
            SystemUpdatesLog.i(TAG, "Showing App update");
            mAppViewUpdater.update(manifests);
        }
    }

    /**
     * In the InsufficientSpaceForInstall state the view is left unchanged, so the enabled retry
     * button does not replace what that state shows.
     */
    public void notifyFailureToInstall(List<UpdateManifest> manifests) {
        if (mManifestUtils.getUpdateState(manifests) != UpdateState.InsufficientSpaceForInstall) {
            mOtaViewHelper.updateUiForUpdateFailure();
        }
    }

    public interface OtaViewUpdater {
        /**
         * Updates the views for the given manifests.
         */
        void update(List<UpdateManifest> manifests);

        /**
         * Declared inside an interface, this class is implicitly public and static and needs no
         * outer instance.
         */
        class OtaViewHelper {
            private final Context mContext;
            private final View mButtonRoot;
            private final View mProgressRoot;
            private final TextView mProgressSummary;
            private final ProgressBar mProgressBar;

            private final TextView mButtonSummary;
            private final Button mButton;

            private final DialogHelper mDialogHelper;
            private final SystemUpdateUtils mSystemUpdateUtils;

            private final ManifestUtils mManifestUtils;

            public OtaViewHelper(Context context,
                    View buttonRoot,
                    View progressRoot,
                    TextView progressSummary,
                    ProgressBar progressBar,
                    TextView buttonSummary,
                    Button button,
                    DialogHelper dialogHelper,
                    SystemUpdateUtils systemUpdateUtils,
                    ManifestUtils manifestUtils ) {
                mContext = context;
                mButtonRoot = buttonRoot;
                mProgressRoot = progressRoot;
                mProgressSummary = progressSummary;
                mProgressBar = progressBar;

                mButtonSummary = buttonSummary;
                mButton = button;

                mDialogHelper = dialogHelper;
                mSystemUpdateUtils = systemUpdateUtils;

                mManifestUtils = manifestUtils;
            }

            public Context getContext() {
                return mContext;
            }

            public TextView getProgressSummary() {
                return mProgressSummary;
            }

            public ProgressBar getProgressBar() {
                return mProgressBar;
            }

            public Button getButton() {
                return mButton;
            }

            public TextView getButtonSummary() {
                return mButtonSummary;
            }

            public ManifestUtils getManifestUtils() {
                return mManifestUtils;
            }

            public SystemUpdateUtils getSystemUpdateUtils() {
                return mSystemUpdateUtils;
            }

            /**
             * Restores the constructor's starting label and enables the button, so a click can
             * start an install.
             */
            public void updateUiForReadyToInstall() {
                SystemUpdatesLog.i(TAG, "showInstallUpdateView");
                mButton.setText(R.string.update_title);
                mButtonSummary.setText(R.string.install_update_summary);
                mButton.setEnabled(true);
                showButtonView();
            }

            /**
             * Removes the verification dialog first, since onPostExecute shows it for OS updates.
             * The button is then relabelled as retry and enabled.
             */
            public void updateUiForUpdateFailure() {
                SystemUpdatesLog.i(TAG, "showUpdateFailureView");
                mDialogHelper.removeDialog(OtaDialog.VERIFICATION_PROGRESS);
                mButtonSummary.setText(R.string.last_update_failed);
                mButton.setText(R.string.retry_title);
                mButton.setEnabled(true);
                showButtonView();
            }

            /**
             * The button is disabled here, so clicks do nothing until a later update changes this
             * state; the summary gives the disk-space reason.
             */
            public void updateUiForInsufficientSpaceForInstall() {
                SystemUpdatesLog.i(TAG, "showInsufficientSpaceForInstallView");
                mButton.setText(R.string.update_title);
                mButton.setEnabled(false);
                mButtonSummary.setText(R.string.sideload_notenoughdiskspace_error);
                showButtonView();
            }

            /**
             * Same as the install case, but the button is labelled as a download and the summary
             * names download space.
             */
            public void updateUiForInsufficientSpaceForDownload() {
                SystemUpdatesLog.i(TAG, "showInsufficientSpaceForDownloadView");
                mButton.setEnabled(false);
                mButton.setText(R.string.download);
                mButtonSummary.setText(R.string.download_not_enough_space);
                showButtonView();
            }

            /**
             * Hides one panel as it shows the other, keeping exactly one visible; every
             * updateUiFor method ends here.
             */
            public void showButtonView() {
                mProgressRoot.setVisibility(View.GONE);
                mButtonRoot.setVisibility(View.VISIBLE);
            }

            /**
             * The mirror of showButtonView, for when download progress is shown.
             */
            public void showProgressView() {
                mProgressRoot.setVisibility(View.VISIBLE);
                mButtonRoot.setVisibility(View.GONE);
            }
        }
    }
}
