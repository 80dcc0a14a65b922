/*
 * Drives the OTA update section of a settings screen. The constructor finds the container views in
 * the host activity, sets their starting text, hides both the button panel and the progress panel,
 * wraps them in an OtaUpdateViewWrapper, and registers with OtaSync. Each onUpdateAvailable
 * replaces the stored manifest list, minus non-retryable entries, and has the wrapper redraw it. A
 * button click then either handles a paused download or creates and runs an OtaUpdateTask with
 * that list. onPostExecute clears the task and shows a dialog for install wait reasons or OS
 * verification.
 */
package com.amazon.settings.systemupdates.ota;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.dcp.ota.OTAInstallWaitReason;
import com.amazon.dcp.ota.Sideload;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateState;
import com.amazon.settings.systemupdates.R;
import com.amazon.settings.systemupdates.ViewManager;
import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.dialogs.OtaDialog;
import com.amazon.settings.systemupdates.otalistening.OtaSync;
import com.amazon.settings.systemupdates.util.ManifestUtils;
import com.amazon.settings.systemupdates.util.SystemUpdateUtils;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.List;

import javax.inject.Inject;

public class OtaUpdateViewManager implements View.OnClickListener, ViewManager, OtaSync.UpdateListener {
    private static final String TAG = OtaUpdateViewManager.class.getSimpleName();

    private final SystemUpdateUtils mSystemUpdateUtils;
    private final ManifestUtils mManifestUtils;
    private final DialogHelper mDialogHelper;

    private final OtaUpdateTask.Factory mOtaUpdateTaskFactory;
    /**
     * Set by installButtonOnClick and cleared in onPostExecute; onClick starts a new task only
     * while this is null, so repeated clicks do not stack tasks.
     */
    private OtaUpdateTask mOtaUpdateTask;

    // Views
    private final View mRootView;
    private final View mButtonRoot;
    private final View mProgressRoot;
    private final TextView mProgressSummary;
    private final ProgressBar mProgressBar;

    private final TextView mButtonSummary;
    private final Button mButton;
    private final OtaUpdateViewWrapper mViewWrapper;

    /**
     * Null until the first onUpdateAvailable with a non-null list, so clicks before then are
     * ignored.
     */
    private List<UpdateManifest> mManifests;
    private final Context mContext;

    @Inject
    OtaUpdateViewManager(Activity activity,
            OtaUpdateTask.Factory installUpdateTaskFactory,
            DialogHelper dialogHelper,
            OtaSync otaSync,
            SystemUpdateUtils systemUpdateUtils,
            ManifestUtils manifestUtils) {
        mContext = activity;
        mOtaUpdateTaskFactory = installUpdateTaskFactory;
        mDialogHelper = dialogHelper;
        mSystemUpdateUtils = systemUpdateUtils;
        mManifestUtils = manifestUtils;

        // The activity's layout must already contain this container when the manager is injected;
        // otherwise findViewById returns null and the next lookup throws.
        mRootView = activity.findViewById(R.id.ota_update_container);

        mButtonRoot = mRootView.findViewById(R.id.ota_button_container);
        // Both panels start hidden; the wrapper's helper later makes one of them visible.
        mButtonRoot.setVisibility(View.GONE);

        mProgressRoot = mRootView.findViewById(R.id.ota_progress_container);
        mProgressRoot.setVisibility(View.GONE);
        ((TextView) mProgressRoot.findViewById(R.id.progress_title)).setText(R.string.downloading_update);
        mProgressSummary = (TextView) mProgressRoot.findViewById(R.id.progress_summary);
        mProgressSummary.setText("");
        mProgressBar = (ProgressBar) mProgressRoot.findViewById(R.id.progress_bar);
        // The progress bar works in percent, from 0 to 100.
        mProgressBar.setMax(100);
        mProgressBar.setContentDescription("");

        ((TextView) mButtonRoot.findViewById(R.id.button_wrapper_title)).setText(R.string.updates);
        mButtonSummary = (TextView) mButtonRoot.findViewById(R.id.button_wrapper_summary);
        mButtonSummary.setText("");
        mButton = (Button) mButtonRoot.findViewById(R.id.button_wrapper_button);
        mButton.setText(R.string.update_title);
        mButton.setEnabled(true);
        mButton.setOnClickListener(this);

        mViewWrapper = new OtaUpdateViewWrapper(mContext,
                                                mButtonRoot,
                                                mProgressRoot,
                                                mProgressSummary,
                                                mProgressBar,
                                                mButtonSummary,
                                                mButton,
                                                mDialogHelper,
                                                mSystemUpdateUtils,
                                                mManifestUtils );

        // Registering last means any callback, even one delivered during registration, finds
        // mViewWrapper already built.
        otaSync.registerUpdateListener(this);
    }

    /**
     * A DownloadPaused state takes the resume path even while a task exists; any other state
     * starts an install only when no task is outstanding.
     */
    @Override
    public void onClick(View view) {
        if (mManifests != null) {
            UpdateState updateState = mManifestUtils.getUpdateState(mManifests);
            if (updateState == UpdateState.DownloadPaused) {
                resumeButtonOnClick();
            } else if (mOtaUpdateTask == null) {
                installButtonOnClick();
            }
        }
    }

    void installButtonOnClick() {
        // The task is created with this manager and the manifest list held at click time.
        mOtaUpdateTask = mOtaUpdateTaskFactory.create(this, mManifests);
        mOtaUpdateTask.execute();
    }

    /**
     * Does not restart the download itself. Without a network it re-enables the button and shows a
     * dialog; with one it only changes the summary text.
     */
    void resumeButtonOnClick() {
        boolean networkConnected =
                mSystemUpdateUtils.isNetworkConnected();

        if (!networkConnected) {
            mButton.setEnabled(true);
            mDialogHelper.showDialog(OtaDialog.NETWORK_NOT_CONNECTED);
        } else {
            mButtonSummary.setText(R.string.resume_summary);
        }
    }

    /**
     * Disables the button while the task runs; the wrapper's updateUiFor methods set it enabled
     * again, as the failure path does.
     */
    public void onPreExecute() {
        mButton.setEnabled(false);
    }

    public void onPostExecute(List<UpdateManifest> installedManifests, List<OTAInstallWaitReason> reasons) {
        // Clearing the reference first lets the next click start a new task, whatever the outcome.
        mOtaUpdateTask = null;

        // For example, null reasons give UNKNOWN_ERROR and [LowBatt] gives LOW_BATTERY. An empty
        // list means the install proceeds, and an OS update among the installed manifests brings
        // up the verification dialog.
        if (isUpdateNotProceeding(reasons)) {
            handleFailureToInstall(reasons);
        } else if (mManifestUtils.hasOSUpdate(installedManifests)) {
            mDialogHelper.showDialog(OtaDialog.VERIFICATION_PROGRESS);
        }
    }

    /**
     * The combined case is tested before the single ones, so [LowBatt, NotEnoughDiskSpace] gives
     * one combined dialog; [LowBatt] gives LOW_BATTERY, and any other non-empty list gives
     * UNKNOWN_ERROR. The wrapper is notified after every branch.
     */
    void handleFailureToInstall(List<OTAInstallWaitReason> reasons) {
        if (reasons == null) {
            mDialogHelper.showDialog(OtaDialog.UNKNOWN_ERROR);
        } else if (reasons.contains(OTAInstallWaitReason.LowBatt) &&
                   reasons.contains(OTAInstallWaitReason.NotEnoughDiskSpace)) {
            mDialogHelper.showDialog(OtaDialog.LOW_BATTERY_AND_LOW_DISK_SPACE_ERROR);
        } else if (reasons.contains(OTAInstallWaitReason.LowBatt)) {
            mDialogHelper.showDialog(OtaDialog.LOW_BATTERY);
        } else if (reasons.contains(OTAInstallWaitReason.NotEnoughDiskSpace)) {
            mDialogHelper.showDialog(OtaDialog.NOT_ENOUGH_DISK_SPACE_ERROR);
        } else {
            mDialogHelper.showDialog(OtaDialog.UNKNOWN_ERROR);
        }
        mViewWrapper.notifyFailureToInstall(mManifests);
    }

    /**
     * A null list counts as not proceeding because the outcome is unknown; an empty list means no
     * wait reasons.
     */
    boolean isUpdateNotProceeding(List<OTAInstallWaitReason> reasons) {
        return reasons == null || !reasons.isEmpty();
    }

    /**
     * Builds one debug line such as "onStatusUpdate: [DownloadPaused 40] ", adding " Failure: "
     * and the reason for Failed manifests. An empty list logs "onStatusUpdate: No manifests". It
     * reads mManifests without a null check, so it runs only after that field is assigned.
     */
    private void logStatusUpdate() {
        StringBuilder updateStateText = new StringBuilder("onStatusUpdate: ");
        for (UpdateManifest manifest : mManifests) {
            updateStateText.append("[").append(manifest.getState().toString());
            if (manifest.getState() == UpdateState.Failed) {
                updateStateText.append(" Failure: ").append(manifest.getFailureReason().toString());
            }
            updateStateText.append(" ").append(manifest.getDownloadProgress()).append("] ");
        }
        if (mManifests.size() == 0) {
            updateStateText.append("No manifests");
        }
        SystemUpdatesLog.d(TAG, updateStateText.toString());
    }

    @Override
    public void hide() {
        mRootView.setVisibility(View.GONE);
    }

    public void show() {
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * A null list is ignored, which keeps the previous manifests and view. For example, 3
     * manifests with 1 non-retryable filter down to 2, which triggers the NON_RETRYABLE_UPDATE
     * dialog, and the view is redrawn from the 2.
     */
    @Override
    public void onUpdateAvailable(Sideload sideload, List<UpdateManifest> manifests) {
        SystemUpdatesLog.d(TAG,  String.format("onUpdateAvailable - sideload: %s, manifests: %s", sideload, manifests));
        if ( manifests != null ) {
            List<UpdateManifest> filteredManifestList = mManifestUtils.filterNonRetryableManifests(manifests);
            if ( manifests.size() != filteredManifestList.size() ) {
                mDialogHelper.showDialog(OtaDialog.NON_RETRYABLE_UPDATE);
            }
            mManifests = filteredManifestList;
            mViewWrapper.update(mManifests);
            logStatusUpdate();
        }
    }
}
