/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

/** The kinds of update the OTA service delivers. */
public enum UpdateType {
    OS,
    App
}
