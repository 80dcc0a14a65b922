/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

/** Where an update or a manifest stands on the device. */
public enum UpdateState {
    Downloading,
    DownloadPaused,
    Downloaded,
    Installing,
    Failed,
    InsufficientSpaceForDownload,
    InsufficientSpaceForInstall
}
