/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device that the stand-in serves: its state is read from the JSON file named by the system
 * property ota.state on the first use of that name, then kept in memory and shared by every
 * OTAController in the process, with the listeners they registered. Calls change this copy, never
 * the file; without the property the device is empty. Guarded by its own lock.
 */
final class OtaDevice {
    private static final Map<String, OtaDevice> DEVICES = new HashMap<String, OtaDevice>();

    final JSONObject mState;
    final List<Registration<OTAController.SideloadListener>> mSideloadListeners =
            new ArrayList<Registration<OTAController.SideloadListener>>();
    final List<Registration<OTAController.UpdateStatusListener>> mStatusListeners =
            new ArrayList<Registration<OTAController.UpdateStatusListener>>();

    private OtaDevice(JSONObject state) {
        mState = state;
    }

    /** The device of the state file that ota.state names now. */
    static synchronized OtaDevice current() {
        String path = System.getProperty("ota.state", "");
        OtaDevice device = DEVICES.get(path);
        if (device == null) {
            device = new OtaDevice(path.isEmpty() ? new JSONObject() : read(path));
            DEVICES.put(path, device);
        }
        return device;
    }

    private static JSONObject read(String path) {
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't read the OTA state file " + path, e);
        }
    }

    /** A listener, the controller it came through, and for status listeners its manifest id. */
    static final class Registration<L> {
        final OTAController mOwner;
        final long mManifestId;
        final L mListener;

        Registration(OTAController owner, long manifestId, L listener) {
            mOwner = owner;
            mManifestId = manifestId;
            mListener = listener;
        }
    }
}
