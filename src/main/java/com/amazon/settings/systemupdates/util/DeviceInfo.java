/*
 * Exposes the platform build's marketing version through an injectable instance instead of direct
 * reads of the static Build field.
 */
package com.amazon.settings.systemupdates.util;

import amazon.os.Build;

import javax.inject.Inject;

/**
 * Wrapper class for amazon.os.Build.
 */
public class DeviceInfo {
    @Inject
    public DeviceInfo() {}
    public String getBuildMarketingVersion() {
        return Build.VERSION.MARKETING;
    }
}
