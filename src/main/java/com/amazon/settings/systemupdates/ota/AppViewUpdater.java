/*
 * Maps the combined state of a set of app manifests onto the app-updates screen: the helper's
 * manifest utilities reduce the list to one UpdateState, and each handled state triggers the
 * matching helper UI method. A null state, or any state outside the four handled ones, leaves the
 * UI untouched and only logs a warning.
 */
package com.amazon.settings.systemupdates.ota;

import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateState;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.List;

public class AppViewUpdater implements OtaUpdateViewWrapper.OtaViewUpdater {

    private static final String TAG = AppViewUpdater.class.getSimpleName();
    private final OtaUpdateViewWrapper.OtaViewUpdater.OtaViewHelper mHelper;

    /**
     * Initializes view updater for app updates.
     *
     * @param helper
     *      helper giving access to the app updates ui
     */
    public AppViewUpdater(final OtaUpdateViewWrapper.OtaViewUpdater.OtaViewHelper helper) {
        mHelper = helper;
    }

    /**
     * Updates app view with related ui based on application update manifest state.
     */
    @Override
    public void update(List<UpdateManifest> manifests) {
        final UpdateState state = mHelper.getManifestUtils().getUpdateState(manifests);

        // A null state must end the call here, because switching on a null enum throws a
        // NullPointerException.
        if (state == null) {
            SystemUpdatesLog.w(TAG, "No state provided in App update.");
            return;
        }

        SystemUpdatesLog.i(TAG, "Update for manifests with resolved state: " + state);

        switch (state) {
        case Downloaded:
            mHelper.updateUiForReadyToInstall();
            break;
        case Failed:
            mHelper.updateUiForUpdateFailure();
            break;
        case InsufficientSpaceForDownload:
            mHelper.updateUiForInsufficientSpaceForDownload();
            break;
        case InsufficientSpaceForInstall:
            mHelper.updateUiForInsufficientSpaceForInstall();
            break;

        // States such as Downloading end up here, so app updates never show a progress view.
        default:
            SystemUpdatesLog.w(TAG, "Unknown state in App update!");
            break;
        }
    }
}
