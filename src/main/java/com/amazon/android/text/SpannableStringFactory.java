/*
 * Builds a SpannableString from a given string through an injectable instance rather than a direct
 * constructor call.
 */
package com.amazon.android.text;

import android.text.SpannableString;

import javax.inject.Inject;

public class SpannableStringFactory {
    @Inject
    public SpannableStringFactory() {
    }

    public SpannableString create(String string) {
        return new SpannableString(string);
    }
}
