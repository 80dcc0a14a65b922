/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

/** Why a check for updates was asked for. */
public enum UpdateCheckReason {
    UserInitiated
}
