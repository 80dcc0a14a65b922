/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

/** What keeps the device from installing its updates now. */
public enum OTAInstallWaitReason {
    LowBatt,
    NotEnoughDiskSpace
}
