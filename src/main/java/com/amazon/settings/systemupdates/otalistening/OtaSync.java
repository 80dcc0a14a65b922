package com.amazon.settings.systemupdates.otalistening;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.Sideload;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.settings.systemupdates.util.ClockUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * <p>
 * Manages the OtaSyncer lifecycle and methods which interact with its results. Receives the results
 * from the Syncer and propagates updates to all listeners interested in these results.
 * </p>
 */
@Singleton
public class OtaSync implements FromOtaController.Listener {
    private final Activity mActivity;
    private final OtaSyncer mOtaSyncer;
    /**
     * Copy-on-write lists let the UI-thread loops iterate while registration adds entries, without
     * a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<UpdateListener> mUpdateListeners
            = new CopyOnWriteArrayList<UpdateListener>();
    private final CopyOnWriteArrayList<OtaStatusListener> mStatusListeners
            = new CopyOnWriteArrayList<OtaStatusListener>();
    private final CopyOnWriteArrayList<OTAController.UpdateStatusListener> mUpdateStatusListeners
            = new CopyOnWriteArrayList<OTAController.UpdateStatusListener>();
    private final ClockUtils mClockUtils;

    private ArrayList<UpdateManifest> mManifests;
    private Sideload mSideload;
    private Date mLastOsInstall;
    private Date mLastCheck;
    private OTAController.UpdateStatusListener.Status mStatus;
    /**
     * Clock times of the last sideload and manifest change. They stay null until the first change
     * or restore, and restore compares saved times against them.
     */
    private Long mSideloadLastUpdated;
    private Long mManifestLastUpdated;

    /*
     * The activity is used so that all listener callbacks run on the UI thread.
     */
    @Inject
    public OtaSync(Activity activity, OtaSyncer otaSyncer, ClockUtils clockUtils) {
        mActivity = activity;
        mOtaSyncer = otaSyncer;
        mClockUtils = clockUtils;
        // The first sync starts right away, and its result arrives later through
        // onFromOtaControllerAvailable. Until then, listeners receive nulls.
        mOtaSyncer.sync(this);
    }

    /**
     * Re-sync the data on the thread used by the OtaSyncer.
     */
    public void sync() {
        mOtaSyncer.sync(this);
    }

    synchronized void notifyUpdateListeners() {
        // The runnable reads the fields when it runs on the UI thread, not when it is posted.
        // Listeners get whatever values are current at that point.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (UpdateListener listener : mUpdateListeners) {
                    listener.onUpdateAvailable(mSideload, mManifests);
                }
            }
        });
    }

    synchronized void notifyStatusListeners() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (OtaStatusListener listener : mStatusListeners) {
                    listener.onStatusAvailable(mLastCheck, mLastOsInstall);
                }
            }
        });
    }

    /**
     * <p>
     * Registers an {@link UpdateListener} and immediately delivers the current data to it.
     * The listener is invoked on the UI thread.
     * </p>
     * @param listener
     */
    public synchronized void registerUpdateListener(final UpdateListener listener) {
        // Registering the same listener twice adds it only once, but each call still posts another
        // immediate delivery.
        if (!mUpdateListeners.contains(listener)) {
            mUpdateListeners.add(listener);
        }

        // Deliver the current data to the listener right away, even if it has not changed.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateAvailable(mSideload, mManifests);
            }
        });
    }

    /**
     * <p>
     * Registers an {@link OtaStatusListener} and immediately delivers the current status to it.
     * The listener is invoked on the UI thread.
     * </p>
     * @param listener
     */
    public synchronized void registerOtaStatusListener(final OtaStatusListener listener) {
        if (!mStatusListeners.contains(listener)) {
            mStatusListeners.add(listener);
        }

        // Deliver the current status to the listener right away, even if it has not changed.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Send to listener all the most recent information.
                listener.onStatusAvailable(mLastCheck, mLastOsInstall);
            }
        });
    }
    
    /**
     * Method called by {@link OtaSyncer} when a sync has been performed.
     *
     * @param otaInfo the data returned by the Syncer.
     */
    @Override
    public synchronized void onFromOtaControllerAvailable(final FromOtaController otaInfo) {
        // Keep a copy of the manifests; an empty list is stored as null.
        List<UpdateManifest> manifests = otaInfo.getUpdateManifests();
        // Null also makes onStatusUpdate skip manifest replacement. An empty list and a failed
        // sync look the same to listeners.
        if (manifests == null || manifests.isEmpty()) {
            mManifests = null;
        } else {
            mManifests = new ArrayList<UpdateManifest>(manifests);
        }
    
        mLastCheck = otaInfo.getLastCheckDate();
    
        mLastOsInstall = otaInfo.getLastOSInstallDate();

        // Only manifest recency is refreshed here; sideload recency changes only through the
        // sideload callbacks.
        updateManifestDataRecency();
    
        // Status listeners are posted first, so on the UI thread they run before the update
        // listeners.
        notifyStatusListeners();
        notifyUpdateListeners();
    }

    @Override
    public synchronized void onSideloadFound(final Sideload sideload) {
        mSideload = sideload;
        updateSideloadDataRecency();
        notifyUpdateListeners();
    }

    @Override
    public synchronized void onSideloadLost() {
        mSideload = null;
        updateSideloadDataRecency();
        notifyUpdateListeners();
    }

    @Override
    public synchronized void onStatusUpdate(final OTAController.UpdateStatusListener.Status status) {
        mStatus = status;
        // A status can arrive before the first sync or when there were no updates. In that case
        // there is nothing to replace.
        if (mManifests != null) {
            // Actually replace old manifest with new one.
            maybeUpdateManifestFromStatus(status);
        }
        // Recency advances even when no stored manifest matched the status.
        updateManifestDataRecency();
        notifyManifestStatusListeners();
        notifyUpdateListeners();
    }

    public synchronized void notifyManifestStatusListeners() {
        // Run on UI thread, since the listeners may touch the UI.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (OTAController.UpdateStatusListener listener : mUpdateStatusListeners) {
                    listener.onStatusUpdate(mStatus);
                }
            }
        });
    }

    /**
     * <p>
     * Saves the current manifests, sideload, dates and data timestamps into the bundle.
     * Missing dates and timestamps are stored as -1.
     * </p>
     * @param outState
     */
    public synchronized void onSaveInstanceState(final Bundle outState) {
        outState.putParcelableArrayList("manifest", mManifests);
        outState.putParcelable("sideload", mSideload);
        // -1 marks a missing value, and restore turns -1 back into a null date.
        outState.putLong("lastInstall", mLastOsInstall == null ? -1 : mLastOsInstall.getTime());
        outState.putLong("lastCheck", mLastCheck == null ? -1 : mLastCheck.getTime());
        outState.putLong("sideloadLastUpdated",
                         mSideloadLastUpdated == null ? -1 : mSideloadLastUpdated);
        outState.putLong("manifestLastUpdated",
                         mManifestLastUpdated == null ? -1 : mManifestLastUpdated);
    }

    /**
     * Restores the saved state, but only the parts that are newer than the data we already
     * have.
     * @param savedInstanceState
     */
    public synchronized void onRestoreSavedInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            final long stateTimestamp = savedInstanceState.getLong("sideloadLastUpdated", -1);
            // Saved data is applied only if it is newer or nothing was recorded yet. For example,
            // saved 1000 against current 900 restores, but against current 1200 keeps the current
            // data.
            if (isMoreRecentThanCurrentSideloadData(stateTimestamp)) {
                mSideloadLastUpdated = stateTimestamp;
                mSideload = savedInstanceState.getParcelable("sideload");
            }
            final long manifestStateTimestamp = savedInstanceState.getLong("manifestLastUpdated",
                                                                           -1);
            if (isMoreRecentThanCurrentManifestData(savedInstanceState
                                                            .getLong("manifestLastUpdated"))) {
                // The dates are restored together with the manifests, under the same recency
                // check.
                mManifestLastUpdated = manifestStateTimestamp;
                mManifests = savedInstanceState.getParcelableArrayList("manifest");
                final long lastInstallTimestamp = savedInstanceState.getLong("lastInstall", -1);
                mLastOsInstall = lastInstallTimestamp == -1 ? null : new Date(lastInstallTimestamp);
                final long lastCheckTimestamp = savedInstanceState.getLong("lastCheck", -1);
                mLastCheck = lastCheckTimestamp == -1 ? null : new Date(lastCheckTimestamp);
            }
        }
    }

    /**
     * Closes the underlying OTA controller.
     */
    public synchronized void stop() {
        // This only closes the controller; registered listeners stay in their lists.
        mOtaSyncer.close();
    }

    /*
     * Methods for dealing with manifest.
     */

    /**
     * When OTA provides a new status, the stored manifest with the same ID is replaced by the
     * manifest from the status. If none exists, we replace nothing.
     *
     * @param status the new status we have obtained from OTA.
     */
    private void maybeUpdateManifestFromStatus
            (final OTAController.UpdateStatusListener.Status status) {
        // The caller guarantees mManifests is non-null. Only the first manifest with a matching ID
        // is replaced, and the list size never changes.
        final long id = status.getManifest().getId();
        for (int i = 0; i < mManifests.size(); i++) {
            final UpdateManifest updateManifest = mManifests.get(i);
            if (updateManifest.getId() == id) {
                mManifests.set(i, status.getManifest());
                // We're replacing the manifest in place, we will leave.
                break;
            }
        }
    }

    private boolean isMoreRecentThanCurrentSideloadData(final long timestamp) {
        // The comparison is strictly greater, so an equal timestamp keeps the current data.
        return mSideloadLastUpdated == null || timestamp > mSideloadLastUpdated;
    }

    private boolean isMoreRecentThanCurrentManifestData(final long timestamp) {
        return mManifestLastUpdated == null || timestamp > mManifestLastUpdated;
    }

    private void updateSideloadDataRecency() {
        // This ClockUtils time is what onRestoreSavedInstanceState compares saved timestamps
        // against.
        mSideloadLastUpdated = mClockUtils.getCurrentTimeMillis();
    }

    private void updateManifestDataRecency() {
        mManifestLastUpdated = mClockUtils.getCurrentTimeMillis();
    }

    /**
     * {@link UpdateListener} to send {@link Sideload} and {@code List<UpdateManifest>} to
     * application.
     */
    public interface UpdateListener {
        /**
         * <p>
         * One method is used, which gets called in the case that we've either synced or
         * we've changed one of the fields contained in OtaSync. This may result in a method
         * call where both the sideload and the list of updates are null.
         * </p>
         *
         * @param sideload the sideloaded update we've found.
         * @param updates the updates obtained from the OtaController.
         */
        public void onUpdateAvailable(Sideload sideload, List<UpdateManifest> updates);
    }

    /**
     * Receives the last check and last OS install dates; either may be null.
     */
    public interface OtaStatusListener {
        /**
         * @param lastCheck Date client last time checked, or {@code null} if client did not check.
         * @param lastInstall Date of last OS install, or {@code null} if none.
         */
        public void onStatusAvailable(Date lastCheck, Date lastInstall);
    }
}
