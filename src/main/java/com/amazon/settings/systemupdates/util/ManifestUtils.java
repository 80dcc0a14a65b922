package com.amazon.settings.systemupdates.util;

import com.amazon.dcp.ota.Update;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateState;
import com.amazon.dcp.ota.UpdateType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handles manifest logic for determining whether or not a device has any updates to act upon
 */

@Singleton
public class ManifestUtils {
    private static final String TAG = ManifestUtils.class.getSimpleName();

    @Inject
    public ManifestUtils() {

    }

    /**
     * Get the state of the current update progress. If there is an OS update, returns the state of the
     * OS manifest; otherwise returns the priority state of the app updates.
     * @param availUpdates
     * @return current state of update
     */
    public UpdateState getUpdateState(List<UpdateManifest> availUpdates) {
        // An OS update takes precedence; app state is only consulted when hasOSUpdate is false.
        // The result may be null when there is no OS update and no App-type update.
        return hasOSUpdate(availUpdates)
                ? filterNonRetryableManifests(availUpdates).get(0).getState()
                : getAppManifestPriorityState(availUpdates);
    }

    /**
     * We should display the manifest view if we have an OS update state or an app update state requiring action
     * from the user.
     */
    public boolean shouldShowManifestView(List<UpdateManifest> manifests) {
        // Null or empty input gives false, because both checks treat it as having nothing
        // retryable.
        return hasOSUpdate(manifests) || shouldShowAppManifest(manifests);
    }

    /**
     * We should display the app manifest view if apps have been downloaded and need to be installed,
     * lack space for download or install, or failed and should be retried.
     */

    public boolean shouldShowAppManifest(List<UpdateManifest> updateManifests) {
        // Null input and an all-non-retryable list both leave this false.
        boolean shouldShow = false;
        if (updateManifests != null) {
            List<UpdateManifest> filteredMasterManifestList = filterNonRetryableManifests(updateManifests);
            if (filteredMasterManifestList.isEmpty()) {
                return shouldShow;
            }
            // Non-retryable manifests are dropped first, so they can never raise the priority
            // state to Failed or Downloaded.
            UpdateState state = getAppManifestPriorityState(filteredMasterManifestList);
            // We should show the app update Notification line item if the device:
            // 1) has applications that are ready to install, or
            // 2) lacks space to download or install app updates, or
            // 3) has apps that have failed an install attempt and can be retried
            shouldShow = (state == UpdateState.Downloaded)
                    || (state == UpdateState.InsufficientSpaceForInstall)
                    || (state == UpdateState.InsufficientSpaceForDownload)
                    || (state == UpdateState.Failed);
        }
        SystemUpdatesLog.d(TAG, "shouldShowAppManifest: " + shouldShow);
        return shouldShow;
    }

    /**
     * We want to show the summary screen only when the firmware update is in one of the following states:
     *
     * 1) Downloaded - user has not applied the update yet
     * 2) Installing - the update is being installed
     * 3) InsufficientSpaceForInstall - the update is downloaded but there is not enough space for installing
     *
     */
    public boolean shouldSummarizeOSUpdate(List<UpdateManifest> updateManifests) {
        boolean shouldShow = false;

        if (hasOSUpdate(updateManifests)) {
            // hasOSUpdate found the OS update first in the one retryable manifest.
            UpdateState updateState = filterNonRetryableManifests(updateManifests).get(0).getUpdates().get(0).getState();
            if ((updateState == UpdateState.Downloaded)
                    || (updateState == UpdateState.Installing)
                    || (updateState == UpdateState.InsufficientSpaceForInstall) ) {
                shouldShow = true;
            }
        }

        if (shouldShow) {
            SystemUpdatesLog.d(TAG, "shouldShowOSManifest: true");
        } else {
            SystemUpdatesLog.d(TAG, "shouldShowOSManifest: false");
        }
        return shouldShow;
    }

    /**
     * Filters manifests that are non-retryable
     * @param updateManifests
     * @return
     */
    public List<UpdateManifest> filterNonRetryableManifests(List<UpdateManifest> updateManifests) {
        // Always returns a new list, empty for null input, so callers never need a null check.
        List<UpdateManifest> filteredMasterManifestList = new ArrayList<UpdateManifest>();
        if (updateManifests != null) {
            for (UpdateManifest updateManifest : updateManifests) {
                if (updateManifest.isRetryable()) {
                    filteredMasterManifestList.add(updateManifest);
                }
            }
        }
        return filteredMasterManifestList;
    }


    /**
     * Whether or not an OS update is available: true when exactly one retryable manifest remains and
     * its first update is an OS update.
     * @param availUpdates
     * @return
     */
    public boolean hasOSUpdate(List<UpdateManifest> availUpdates) {
        // Null input becomes an empty list here and returns false. With two or more retryable
        // manifests this is also false, even if one of them is an OS update.
        List<UpdateManifest> filteredMasterManifestList = filterNonRetryableManifests(availUpdates);
        if (filteredMasterManifestList.isEmpty()) {
            return false;
        }
        if (filteredMasterManifestList != null && filteredMasterManifestList.size() == 1) {
            if (filteredMasterManifestList.get(0) != null) {
                // Only the first update of the sole manifest is checked, and its update list must
                // not be empty.
                Update update = filteredMasterManifestList.get(0).getUpdates().get(0);
                if (update.getUpdateType() == UpdateType.OS){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves the highest priority state among all app updates in the given manifests.
     */
    private UpdateState getAppManifestPriorityState(final List<UpdateManifest> updateManifests) {
        // Stays null when the list is null or holds no App-type update.
        UpdateState state = null;
        if (updateManifests != null) {
            for (final UpdateManifest updateManifest : updateManifests) {
                final List<Update> updates = updateManifest.getUpdates();
                for (final Update update : updates) {
                    if (update.getUpdateType() == UpdateType.App) {
                        state = resolvePriorityState(state, update.getState());
                    }
                }
            }
        }
        return state;
    }

    /**
     * Priority order is Failed, then Downloaded, then Downloading; any other pair keeps the first
     * state seen. For example, Installing then Downloading gives Downloading, and Downloaded then
     * Downloading stays Downloaded. Failed then anything stays Failed.
     */
    private UpdateState resolvePriorityState(final UpdateState oldState, final UpdateState newState) {
        if (oldState == newState || oldState == UpdateState.Failed) {
            return oldState; // If the oldstate is already failed, no need for additional state changes.
        }
        if (oldState == null || newState == UpdateState.Failed) {
            return newState; // If failed, show failed state, so regardless of what old state was, return new state.
        }
        if (newState == UpdateState.Downloaded) {
            return newState; // Downloaded should always take priority for for all other states.
        }
        if (newState == UpdateState.Downloading && oldState != UpdateState.Downloaded) {
            return newState; // Downloading only takes priority if it lower priority states.
        }
        return oldState; // Default will keep the same state as before it was called.
    }


    /**
     * Look through the update manifests and return the device update if there is one.
     * Used to find out if device update was downloaded
     * @param updateManifestList
     * @return
     */
    public UpdateManifest getOSManifest(List<UpdateManifest> updateManifestList) {
        // The list must not be null. Only the first manifest is inspected.
        if (!updateManifestList.isEmpty() &&
                updateManifestList.get(0).containsUpdatesOfType(Collections.singletonList(UpdateType.OS))) {
            return updateManifestList.get(0);
        }
        return null;
    }

    /**
     * Look through the update manifests and return the OS update if there is one.
     * Used to find out if OS update was downloaded
     * @param availUpdates
     * @return
     */
    public Update getOSUpdate(List<UpdateManifest> availUpdates) {
        UpdateManifest updateManifest = getOSManifest(availUpdates);
        if (updateManifest == null) {
            return null;
        } else {
            return updateManifest.getUpdates().get(0);
        }
    }
}
