/*
 * Exposes the system wall-clock time in milliseconds through an injectable instance whose method
 * subclasses can override.
 */
package com.amazon.settings.systemupdates.util;

import javax.inject.Inject;

/**
 * Wrapper class for {@link System#currentTimeMillis()}.
 */
public class ClockUtils {
    @Inject
    public ClockUtils() {}
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
