/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

import android.content.Context;

import com.amazon.android.os.ota.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The screen's connection to the OTA service. Every controller serves the one device of the
 * current state file (see OtaDevice); listeners are called outside the device's lock, on the
 * caller's thread.
 */
public class OTAController {

    /** Told when a sideloaded update file is found on the device, and when it is gone. */
    public interface SideloadListener {
        void onSideloadFound(Sideload sideload);

        void onSideloadLost();
    }

    /** Told when a manifest it was registered for changes. */
    public interface UpdateStatusListener {
        void onStatusUpdate(Status status);

        /** A manifest as it is after a change. */
        class Status {
            private final UpdateManifest mManifest;

            Status(UpdateManifest manifest) {
                mManifest = manifest;
            }

            public UpdateManifest getManifest() {
                return mManifest;
            }

            @Override
            public String toString() {
                return "Status[" + mManifest + "]";
            }
        }
    }

    private final OtaDevice mDevice;

    public OTAController(Context context) {
        mDevice = OtaDevice.current();
    }

    public List<UpdateManifest> getActiveUpdates(UpdateType[] types) throws OTAUnavailableException {
        synchronized (mDevice) {
            checkAvailable();
            return manifestsOfTypes(types);
        }
    }

    public Date getLastCheckDate() throws OTAUnavailableException {
        return getDate("lastCheck");
    }

    public Date getLastOSInstallationDate() throws OTAUnavailableException {
        return getDate("lastOsInstall");
    }

    /** The offered manifests become active; returns the active ones of the given types. */
    public List<UpdateManifest> checkForUpdates(UpdateCheckReason reason, UpdateType... types)
            throws OTAUnavailableException {
        synchronized (mDevice) {
            checkAvailable();
            JSONArray active = mDevice.mState.optJSONArray("manifests");
            if (active == null) {
                active = new JSONArray();
                put(mDevice.mState, "manifests", active);
            }
            JSONArray offered = mDevice.mState.optJSONArray("offered");
            for (int i = 0; offered != null && i < offered.length(); i++) {
                active.put(offered.opt(i));
            }
            mDevice.mState.remove("offered");
            put(mDevice.mState, "lastCheck", System.currentTimeMillis());
            return manifestsOfTypes(types);
        }
    }

    public void registerSideloadListener(SideloadListener listener) throws OTAUnavailableException {
        Sideload sideload;
        synchronized (mDevice) {
            checkAvailable();
            mDevice.mSideloadListeners.add(new OtaDevice.Registration<SideloadListener>(this, -1, listener));
            sideload = getSideload();
        }
        if (sideload != null) {
            listener.onSideloadFound(sideload);
        }
    }

    public void registerUpdateListener(UpdateManifest manifest, UpdateStatusListener listener)
            throws OTAUnavailableException {
        synchronized (mDevice) {
            checkAvailable();
            mDevice.mStatusListeners.add(
                    new OtaDevice.Registration<UpdateStatusListener>(this, manifest.getId(), listener));
        }
    }

    public void unregisterStatusListener(UpdateStatusListener listener) throws OTAUnavailableException {
        synchronized (mDevice) {
            checkAvailable();
            for (Iterator<OtaDevice.Registration<UpdateStatusListener>> it = mDevice.mStatusListeners.iterator();
                    it.hasNext(); ) {
                if (it.next().mListener == listener) {
                    it.remove();
                }
            }
        }
    }

    public List<OTAInstallWaitReason> getReasonsNotToInstallUpdates(UpdateManifest manifest)
            throws OTAUnavailableException {
        synchronized (mDevice) {
            checkAvailable();
            long size = 0;
            for (Update update : manifest.getUpdates()) {
                size += update.getSize();
            }
            List<OTAInstallWaitReason> reasons = new ArrayList<OTAInstallWaitReason>();
            if (isBatteryLow()) {
                reasons.add(OTAInstallWaitReason.LowBatt);
            }
            if (getFreeSpace() < size) {
                reasons.add(OTAInstallWaitReason.NotEnoughDiskSpace);
            }
            return reasons;
        }
    }

    /** Downloaded updates and their manifests go to Installing; their listeners are told. */
    public void startInstallAllUpdates() throws OTAUnavailableException {
        List<UpdateManifest> changed = new ArrayList<UpdateManifest>();
        List<OtaDevice.Registration<UpdateStatusListener>> listeners;
        synchronized (mDevice) {
            checkAvailable();
            JSONArray manifests = mDevice.mState.optJSONArray("manifests");
            for (int i = 0; manifests != null && i < manifests.length(); i++) {
                JSONObject manifest = manifests.optJSONObject(i);
                JSONArray updates = manifest.optJSONArray("updates");
                boolean installing = false;
                for (int j = 0; updates != null && j < updates.length(); j++) {
                    JSONObject update = updates.optJSONObject(j);
                    if (UpdateState.Downloaded.name().equals(update.optString("state"))) {
                        put(update, "state", UpdateState.Installing.name());
                        installing = true;
                    }
                }
                if (installing) {
                    put(manifest, "state", UpdateState.Installing.name());
                    changed.add(new UpdateManifest(manifest));
                }
            }
            listeners = new ArrayList<OtaDevice.Registration<UpdateStatusListener>>(mDevice.mStatusListeners);
        }
        for (UpdateManifest manifest : changed) {
            for (OtaDevice.Registration<UpdateStatusListener> registration : listeners) {
                if (registration.mManifestId == manifest.getId()) {
                    registration.mListener.onStatusUpdate(new UpdateStatusListener.Status(manifest));
                }
            }
        }
    }

    /**
     * Checks the file, the battery, the free space and the verifier's verdict, in that order;
     * then the install starts and the sideload is gone from the device.
     */
    public void installSideload(Sideload sideload) throws OTASideloadException, OTAUnavailableException {
        List<OtaDevice.Registration<SideloadListener>> listeners;
        synchronized (mDevice) {
            checkAvailable();
            File file = new File(sideload.getFile());
            if (!file.exists()) {
                throw new OTASideloadException(OTASideloadException.ErrorType.FileNotFound);
            }
            if (isBatteryLow()) {
                throw new OTASideloadException(OTASideloadException.ErrorType.LowBatt);
            }
            if (getFreeSpace() < file.length()) {
                throw new OTASideloadException(OTASideloadException.ErrorType.NotEnoughDiskSpace);
            }
            if (sideload.getVerdict() != null) {
                throw new OTASideloadException(sideload.getVerdict());
            }
            mDevice.mState.remove("sideload");
            listeners = new ArrayList<OtaDevice.Registration<SideloadListener>>(mDevice.mSideloadListeners);
        }
        for (OtaDevice.Registration<SideloadListener> registration : listeners) {
            registration.mListener.onSideloadLost();
        }
    }

    /** Drops the listeners registered through this controller; it can still be used after. */
    public void close() {
        synchronized (mDevice) {
            removeOwnRegistrations(mDevice.mSideloadListeners);
            removeOwnRegistrations(mDevice.mStatusListeners);
        }
    }

    private void removeOwnRegistrations(List<? extends OtaDevice.Registration<?>> registrations) {
        for (Iterator<? extends OtaDevice.Registration<?>> it = registrations.iterator(); it.hasNext(); ) {
            if (it.next().mOwner == this) {
                it.remove();
            }
        }
    }

    private void checkAvailable() throws OTAUnavailableException {
        if (!mDevice.mState.optBoolean("available", true)) {
            throw new OTAUnavailableException("The OTA service is not available");
        }
    }

    private Date getDate(String key) throws OTAUnavailableException {
        synchronized (mDevice) {
            checkAvailable();
            return mDevice.mState.has(key) ? new Date(mDevice.mState.optLong(key)) : null;
        }
    }

    private Sideload getSideload() {
        JSONObject sideload = mDevice.mState.optJSONObject("sideload");
        return sideload == null ? null : new Sideload(sideload);
    }

    private boolean isBatteryLow() {
        return mDevice.mState.optDouble("batteryLevel", 1) < DeviceInfo.REQ_BATTERY_LEVEL;
    }

    private long getFreeSpace() {
        return mDevice.mState.optLong("freeSpace", Long.MAX_VALUE);
    }

    private List<UpdateManifest> manifestsOfTypes(UpdateType[] types) {
        List<UpdateManifest> result = new ArrayList<UpdateManifest>();
        JSONArray manifests = mDevice.mState.optJSONArray("manifests");
        for (int i = 0; manifests != null && i < manifests.length(); i++) {
            UpdateManifest manifest = new UpdateManifest(manifests.optJSONObject(i));
            if (manifest.containsUpdatesOfType(Arrays.asList(types))) {
                result.add(manifest);
            }
        }
        return result;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
