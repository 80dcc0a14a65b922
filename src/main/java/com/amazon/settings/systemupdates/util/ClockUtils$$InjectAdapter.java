/*
 * Supplies ClockUtils to a Dagger object graph through a binding with no dependencies, so get can
 * build an instance directly without any attach step.
 */
package com.amazon.settings.systemupdates.util;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * ClockUtils adapter to use dagger dependency injection.
 */
public final class ClockUtils$$InjectAdapter extends Binding<ClockUtils> implements Provider<ClockUtils> {

    /**
     * Constructor for ClockUtils adapter.
     */
    public ClockUtils$$InjectAdapter() {
        // The false flag leaves this binding unscoped, so each request to the graph builds a new
        // ClockUtils.
        super("com.amazon.settings.systemupdates.util.ClockUtils",
                "members/com.amazon.settings.systemupdates.util.ClockUtils", false,
                ClockUtils.class);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public ClockUtils get() {
        ClockUtils result = new ClockUtils();
        return result;
    }
}
