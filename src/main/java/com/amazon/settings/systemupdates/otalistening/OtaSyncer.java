package com.amazon.settings.systemupdates.otalistening;

import android.os.AsyncTask;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.OTAUnavailableException;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateType;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Interacts with OtaController to get current state.
 * Note that class is not meant to be public
 */
class OtaSyncer {
    private static final String TAG = OtaSyncer.class.getSimpleName();
    private final OTAController mOtaController;

    @Inject
    public OtaSyncer(OTAController controller) {
        this.mOtaController = controller;
    }

    /* Produces a synchronization with the OtaController. */
    void sync(final FromOtaController.Listener listener) {
        final SyncRunnable syncRunnable = new SyncRunnable(mOtaController, listener);
        // Runs on AsyncTask's default executor, off the UI thread. Each call starts a separate
        // sync with its own runnable.
        AsyncTask.execute(syncRunnable);
    }

    /** Closes the connections associated with this syncer. */
    public void close() {
        mOtaController.close();
    }

    /**
     * Produces a runnable that does the sync with the OTA controller and then informs a given
     * listener of the results.
     */
    static class SyncRunnable implements Runnable {
        private final OTAController mOtaController;
        private final FromOtaController.Listener mListener;

        SyncRunnable(final OTAController otaController, final FromOtaController.Listener listener) {
            mOtaController = otaController;
            mListener = listener;
        }

        @Override
        public void run() {
            // Any OTAUnavailableException leads to one callback with all-null data, even if some
            // registrations already succeeded.
            try {
                SystemUpdatesLog.i(TAG, "Starting sync with OTA");
                mOtaController.registerSideloadListener(mListener);
                final Date lastCheck = mOtaController.getLastCheckDate();
                final Date lastOsInstall = mOtaController.getLastOSInstallationDate();
                final List<UpdateManifest> allUpdates = mOtaController
                        .getActiveUpdates(new UpdateType[]{UpdateType.OS, UpdateType.App});
                /*
                 * Remove the status listener.
                 */
                mOtaController.unregisterStatusListener(mListener);
                /*
                 * Register the listener for updates on each specific manifest.
                 */
                for (final UpdateManifest manifest : allUpdates) {
                    // Each active manifest gets its own registration, so status changes for it
                    // reach the listener's onStatusUpdate.
                    mOtaController.registerUpdateListener(manifest, mListener);
                }
                final FromOtaController otaInfo = new FromOtaController(lastCheck, lastOsInstall,
                                                                        allUpdates);
                // This callback runs on the background thread, and OtaSync posts to the UI thread
                // itself.
                mListener.onFromOtaControllerAvailable(otaInfo);
            } catch (OTAUnavailableException e) {
                SystemUpdatesLog.e(TAG, "OTAUnavailableException registering sideload listener " +
                        "and getting active updates", e);
                // Calls listener even when no data available
                // otherwise listener would be left not-updated if OTA call fails.
                mListener.onFromOtaControllerAvailable(
                        new FromOtaController(null, null, null));
            }
        }
    }
}
