/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A group of updates the device handles together, read from the device state: {"id", "state",
 * "retryable", "failureReason", "downloadProgress", "updates": [...]}. Each instance is a copy, as
 * it would be when it comes over from the service.
 */
public class UpdateManifest implements Parcelable {
    private final JSONObject mJson;

    UpdateManifest(JSONObject json) {
        try {
            mJson = new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public long getId() {
        return mJson.optLong("id");
    }

    /** The manifest's own state; without one in the state file, that of its first update. */
    public UpdateState getState() {
        return mJson.has("state") ? UpdateState.valueOf(mJson.optString("state"))
                : getUpdates().get(0).getState();
    }

    public boolean isRetryable() {
        return mJson.optBoolean("retryable", true);
    }

    public String getFailureReason() {
        return mJson.optString("failureReason", "Unknown");
    }

    public float getDownloadProgress() {
        return (float) mJson.optDouble("downloadProgress", 0);
    }

    public List<Update> getUpdates() {
        List<Update> updates = new ArrayList<Update>();
        JSONArray array = mJson.optJSONArray("updates");
        for (int i = 0; array != null && i < array.length(); i++) {
            updates.add(new Update(array.optJSONObject(i)));
        }
        return updates;
    }

    public boolean containsUpdatesOfType(Collection<UpdateType> types) {
        for (Update update : getUpdates()) {
            if (types.contains(update.getUpdateType())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "UpdateManifest" + mJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mJson.toString());
    }

    public static final Creator<UpdateManifest> CREATOR = new Creator<UpdateManifest>() {
        @Override
        public UpdateManifest createFromParcel(Parcel source) {
            try {
                return new UpdateManifest(new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public UpdateManifest[] newArray(int size) {
            return new UpdateManifest[size];
        }
    };
}
