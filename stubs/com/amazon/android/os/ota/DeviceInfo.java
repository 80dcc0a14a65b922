/* Stand-in for the device's build information (com.amazon.android.os.ota), which can't be had off the device. */
package com.amazon.android.os.ota;

/** What the device asks of itself before it installs an update. */
public final class DeviceInfo {
    /** The share of a full charge that an install needs. */
    public static final float REQ_BATTERY_LEVEL = 0.25F;

    private DeviceInfo() {
    }
}
