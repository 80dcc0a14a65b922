/* Stand-in for the device's OTA service (com.amazon.dcp.ota), which can't be had off the device. */
package com.amazon.dcp.ota;

/** Thrown when a sideloaded update file can't be installed. */
public class OTASideloadException extends Exception {

    /** Why the file was refused. */
    public enum ErrorType {
        InvalidSignature,
        Downgrade,
        InvalidFile,
        FileNotFound,
        LowBatt,
        NotEnoughDiskSpace,
        Other
    }

    private final ErrorType mErrorType;

    public OTASideloadException(ErrorType errorType) {
        super("Sideload refused: " + errorType);
        mErrorType = errorType;
    }

    public ErrorType getErrorType() {
        return mErrorType;
    }
}
