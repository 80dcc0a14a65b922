/*
 * Dagger binding for SpannableStringFactory. The factory's constructor takes no arguments, so the
 * adapter needs no attach or dependency reporting, and get returns a new instance on each call.
 * The false flag marks the binding as not a singleton.
 */
package com.amazon.android.text;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding representing the SpannableStringFactory
 */
public final class SpannableStringFactory$$InjectAdapter extends Binding<SpannableStringFactory>
        implements Provider<SpannableStringFactory> {


    public SpannableStringFactory$$InjectAdapter() {
        super(
                "com.amazon.android.text.SpannableStringFactory",
                "members/com.amazon.android.text.SpannableStringFactory",
                false,
                SpannableStringFactory.class
        );
    }


    @Override
    public SpannableStringFactory get() {
        SpannableStringFactory result = new SpannableStringFactory();
        return result;
    }
}
