package com.amazon.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helper for {@link android.provider.Settings.Secure}. Wraps static functions and uses an
 * injected ContentResolver instead of having it passed in.
 */
@Singleton
public class SettingsSecureHelper {

    /**
     * The resolver comes from the object graph, so callers never pass one in. A single shared
     * instance is used.
     */
    private final ContentResolver mContentResolver;

    @Inject
    public SettingsSecureHelper(ContentResolver contentResolver) {
        this.mContentResolver = contentResolver;
    }

    /**
     * Wraps {@link Settings.Secure#getInt(ContentResolver, String, int)}
     */
    public int getInt(String key, int def) {
        // Returns def when the key is absent or its stored value does not parse as an int.
        return Settings.Secure.getInt(mContentResolver, key, def);
    }
}
