/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

import org.json.JSONObject;

/**
 * One update of a manifest, read from the device state: {"type", "state", "version",
 * "downloadProgress", "size"}.
 */
public class Update {
    private final JSONObject mJson;

    Update(JSONObject json) {
        mJson = json;
    }

    public UpdateType getUpdateType() {
        return UpdateType.valueOf(mJson.optString("type", UpdateType.OS.name()));
    }

    /** Null when the state file gives none. */
    public UpdateState getState() {
        return mJson.has("state") ? UpdateState.valueOf(mJson.optString("state")) : null;
    }

    public String getPackageVersionFriendlyName() {
        return mJson.optString("version", null);
    }

    /** Percent downloaded, 0 to 100. */
    public float getDownloadProgress() {
        return (float) mJson.optDouble("downloadProgress", 0);
    }

    long getSize() {
        return mJson.optLong("size", 0);
    }

    @Override
    public String toString() {
        return "Update" + mJson;
    }
}
