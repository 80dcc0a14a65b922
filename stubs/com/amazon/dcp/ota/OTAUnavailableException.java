/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

/** Thrown by every service call while the OTA service can't be reached. */
public class OTAUnavailableException extends Exception {
    public OTAUnavailableException(String message) {
        super(message);
    }
}
