/*
 * Immutable snapshot of one OTA sync: last check date, last OS install date and the active update
 * manifests, plus a listener type that receives it.
 */
package com.amazon.settings.systemupdates.otalistening;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.UpdateManifest;

import java.util.Date;
import java.util.List;

/**
 * Contains information obtained from OtaController.
 */
class FromOtaController {
    private final Date mLastCheckDate;
    /**
     * Stored as passed, not copied; all three fields are null when the sync hits
     * OTAUnavailableException.
     */
    private final List<UpdateManifest> mUpdateManifests;
    private final Date mLastOsInstall;

    FromOtaController(final Date lastCheck, final Date lastOsInstall,
                      final List<UpdateManifest> updateManifests) {
        mLastCheckDate = lastCheck;
        mLastOsInstall = lastOsInstall;
        this.mUpdateManifests = updateManifests;
    }

    public Date getLastCheckDate() {
        return mLastCheckDate;
    }

    public Date getLastOSInstallDate() {
        return mLastOsInstall;
    }

    public List<UpdateManifest> getUpdateManifests() {
        return mUpdateManifests;
    }

    /**
     * One object takes sideload and status callbacks and, after each sync, this snapshot.
     */
    interface Listener extends OTAController.SideloadListener, OTAController.UpdateStatusListener {
        void onFromOtaControllerAvailable(FromOtaController otaInfo);
    }

}
