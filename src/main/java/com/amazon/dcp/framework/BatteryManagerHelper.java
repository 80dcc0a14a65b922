/*
 * Keeps the injected Context and DeviceInfo in final fields, which the constructor sets once from
 * the values its injection adapter supplies.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import com.amazon.settings.systemupdates.util.DeviceInfo;

import javax.inject.Inject;

public class BatteryManagerHelper {

    private static final String TAG = BatteryManagerHelper.class.getName();
    private final Context mContext;
    private final DeviceInfo mDeviceInfo;

    @Inject
    public BatteryManagerHelper(Context context, DeviceInfo deviceInfo) {
        this.mContext = context;
        this.mDeviceInfo = deviceInfo;
    }
}
