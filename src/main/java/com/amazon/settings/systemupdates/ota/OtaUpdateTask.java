package com.amazon.settings.systemupdates.ota;

import android.os.AsyncTask;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.OTAInstallWaitReason;
import com.amazon.dcp.ota.OTAUnavailableException;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.settings.systemupdates.util.ManifestUtils;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * This Task is used to start the installation of ota updates in the background, and updating UI.
 */
class OtaUpdateTask extends AsyncTask<Void, Void, List<OTAInstallWaitReason>> {

    private static final String TAG = OtaUpdateTask.class.getSimpleName();
    private final OTAController mOtaController;
    private final ManifestUtils mManifestUtils;
    private final OtaUpdateViewManager mOtaUpdateViewManager;
    /**
     * The list is kept as passed and read on both the background and UI threads, so it must not
     * change while the task runs.
     */
    private final List<UpdateManifest> mManifests;

    /**
     * Create an asynchronized update task with a given controller, manifest and UI.
     *
     * @param otaController
     *      ota controller used to install update or get reasons not to install it
     * @param manifestUtils
     *      manifest utilities for searching given list of manifests by
     * @param otaUpdateViewManager
     *      updates ui
     * @param manifests
     *      manifests to process
     */
    private OtaUpdateTask(final OTAController otaController, final ManifestUtils manifestUtils,
            final OtaUpdateViewManager otaUpdateViewManager, final List<UpdateManifest> manifests) {
        mOtaController = otaController;
        mManifestUtils = manifestUtils;
        mOtaUpdateViewManager = otaUpdateViewManager;
        mManifests = manifests;
    }

    /**
     * Before installing the ota, the ui should indicate that we are checking the reasons
     * not to install it.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the view manager may touch views.
        mOtaUpdateViewManager.onPreExecute();
    }

    /**
     * Return the reasons not to install the ota updates, or null on error.
     * Installation is started when there are no such reasons.
     */
    @Override
    protected List<OTAInstallWaitReason> doInBackground(Void... params) {
        // Starts empty so that, with no OS manifest, the check is skipped and installation is
        // attempted.
        List<OTAInstallWaitReason> reasons = new ArrayList<OTAInstallWaitReason>();
        UpdateManifest osManifest = mManifestUtils.getOSManifest(mManifests);
        if (osManifest != null) {
            try {
                reasons = mOtaController.getReasonsNotToInstallUpdates(osManifest);
            } catch (OTAUnavailableException e) {
                SystemUpdatesLog.e(TAG, "Error getting reasons not to install", e);
                // The early return skips the install block and the close after it, so the
                // controller is closed here.
                mOtaController.close();
                return null;
            }
        }

        // A null list from the controller counts as no reasons, same as an empty one.
        final boolean reasonsAreValid = reasons != null && !reasons.isEmpty();

        // If there are no reason not to install, we proceed to install ota
        if (!reasonsAreValid) {
            SystemUpdatesLog.i(TAG, "Installing ota manifest");
            try {
                mOtaController.startInstallAllUpdates();
            } catch (OTAUnavailableException e) {
                // null tells onPostExecute that the install failed to start.
                reasons = null;
                SystemUpdatesLog.e(TAG, "Error installing updates", e);
            } finally {
                // The controller is closed whether the install starts or fails.
                mOtaController.close();
            }
        } else {
            mOtaController.close();
        }
        // A non-empty list means install not started, empty means install started, and null means
        // error, unless the controller itself returned null.
        return reasons;
    }

    /**
     * Get the ota reasons in order to update (or not) the ui accordingly.
     *
     * @param reasons
     *      ota installation reasons
     */
    @Override
    protected void onPostExecute(List<OTAInstallWaitReason> reasons) {
        super.onPostExecute(reasons);
        // Runs on the UI thread with the same manifests and the result from doInBackground.
        mOtaUpdateViewManager.onPostExecute(mManifests, reasons);
    }

    /**
     * Factory used to create the ota update task.
     */
    static class Factory {
        private final Provider<OTAController> mOtaControllerProvider;
        private final Provider<ManifestUtils> mManifestUtilsProvider;

        /**
         * Constructor for the factory.
         *
         * @param otaControllerProvider
         *      controller used to install ota update and query reasons not to install it
         * @param manifestUtilsProvider
         *      manifest utils for searching given list of manifests
         */
        @Inject
        public Factory(Provider<OTAController> otaControllerProvider, Provider<ManifestUtils> manifestUtilsProvider){
            mOtaControllerProvider = otaControllerProvider;
            mManifestUtilsProvider = manifestUtilsProvider;
        }

        /**
         * Creates an OtaUpdateTask.
         *
         * @param otaUpdateViewManager
         *      ota update view manager
         * @param manifests
         *      manifests to process
         * @return ota update task
         */
        public OtaUpdateTask create(final OtaUpdateViewManager otaUpdateViewManager,
                final List<UpdateManifest> manifests) {
            // Providers are queried per task, so each task gets whatever controller and utils they
            // supply at that moment.
            return new OtaUpdateTask(mOtaControllerProvider.get(), mManifestUtilsProvider.get(), otaUpdateViewManager, manifests);
        }
    }
}
