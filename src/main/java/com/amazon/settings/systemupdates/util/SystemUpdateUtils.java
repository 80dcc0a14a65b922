/*
 * Holds a Context and a DeviceInfo, both given at construction, and uses them to answer two
 * questions. It gets the build's marketing version from DeviceInfo, and it checks whether the
 * active network is connected through the connectivity system service.
 */
package com.amazon.settings.systemupdates.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handles common logic shared by system update classes.
 */
@Singleton
public class SystemUpdateUtils {
    private final Context mContext;
    private final DeviceInfo mDeviceInfo;

    @Inject
    public SystemUpdateUtils(final Context context, final DeviceInfo deviceInfo) {
        mContext = context;
        mDeviceInfo = deviceInfo;
    }
    public String getBuildMarketingVersion() {
        return mDeviceInfo.getBuildMarketingVersion();
    }

    /**
     * Checks to see if there is network connection
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // When no network is active the info is null, and that case counts as not connected.
        return netInfo != null && netInfo.isConnected();
    }
}
