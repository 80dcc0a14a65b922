package com.amazon.settings.systemupdates.util;

import android.text.Html;
import android.util.Log;

/**
 * Logger class used for logging system update messages.
 *
 * Includes methods to log messages using {@link Log}, and also escapes the messages which include
 * XML tags.
 */
public class SystemUpdatesLog {
    /** No instantiation of this util class. */
    private SystemUpdatesLog() {}

    /** {@link Log#d(String, String) wrapper} */
    public static void d(final String tag, final String msg) {
        // The fixed prefix lets all system update tags be filtered together in logcat.
        Log.d("SUILOG:" + tag, sanitizeMessage(msg));
    }

    /** {@link Log#i(String, String) wrapper} */
    public static void i(final String tag, final String msg) {
        Log.i("SUILOG:" + tag, sanitizeMessage(msg));
    }

    /** {@link Log#w(String, String) wrapper} */
    public static void w(final String tag, final String msg) {
        Log.w("SUILOG:" + tag, sanitizeMessage(msg));
    }

    /** {@link Log#e(String, String, Throwable) wrapper} */
    public static void e(final String tag, final String msg, final Throwable tr) {
        Log.e("SUILOG:" + tag, sanitizeMessage(msg), tr);
    }

    /** {@link Log#wtf(String, String, Throwable) wrapper} */
    public static void wtf(final String tag, final String msg, final Throwable tr) {
        Log.wtf("SUILOG:" + tag, sanitizeMessage(msg), tr);
    }

    /**
     * @param message message string that might contain XML tags.
     * @return Escaped message, marked with " (OTAEncoded)" when escaping changed it.
     */
    static String sanitizeMessage(final String message) {
        // Any message that escaping changes gets a suffix so readers know it was altered. For
        // example, "a<b" is logged as "a&lt;b (OTAEncoded)", while "ab" is logged unchanged.
        final String sanitized = Html.escapeHtml(message);
        return message.equals(sanitized) ? sanitized : sanitized + " (OTAEncoded)";
    }
}
