/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An update file that a person put on the device, read from the device state: {"version",
 * "file", "verdict"}; the verdict is what the device's package verifier says of the file.
 */
public class Sideload implements Parcelable {
    private final JSONObject mJson;

    Sideload(JSONObject json) {
        mJson = json;
    }

    public String getVersionName() {
        return mJson.optString("version", null);
    }

    String getFile() {
        return mJson.optString("file");
    }

    /** Null when the verifier accepts the file. */
    OTASideloadException.ErrorType getVerdict() {
        return mJson.has("verdict")
                ? OTASideloadException.ErrorType.valueOf(mJson.optString("verdict")) : null;
    }

    @Override
    public String toString() {
        return "Sideload" + mJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mJson.toString());
    }

    public static final Creator<Sideload> CREATOR = new Creator<Sideload>() {
        @Override
        public Sideload createFromParcel(Parcel source) {
            try {
                return new Sideload(new JSONObject(source.readString()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public Sideload[] newArray(int size) {
            return new Sideload[size];
        }
    };
}
