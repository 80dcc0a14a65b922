/*
 * Supplies ManifestUtils to a Dagger object graph through a binding with no dependencies, so get
 * can build an instance directly.
 */
package com.amazon.settings.systemupdates.util;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * ManifestUtils adapter to use dagger dependency injection.
 */
public final class ManifestUtils$$InjectAdapter extends Binding<ManifestUtils> implements Provider<ManifestUtils> {

    /**
     * Constructor for ManifestUtils adapter
     */
    public ManifestUtils$$InjectAdapter() {
        // The true flag marks this binding as a singleton, in line with the @Singleton annotation
        // on ManifestUtils.
        super("com.amazon.settings.systemupdates.util.ManifestUtils",
                "members/com.amazon.settings.systemupdates.util.ManifestUtils", true,
                ManifestUtils.class);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public ManifestUtils get() {
        // get itself always builds a new object, so any reuse comes from the singleton flag above.
        ManifestUtils result = new ManifestUtils();
        return result;
    }
}
