/*
 * Supplies DeviceInfo to a Dagger object graph through a binding with no dependencies, so get can
 * build an instance directly without any attach step.
 */
package com.amazon.settings.systemupdates.util;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * DeviceInfo adapter to use dagger dependency injection.
 */
public final class DeviceInfo$$InjectAdapter extends Binding<DeviceInfo> implements Provider<DeviceInfo> {

    /**
     * Constructor for DeviceInfo adapter.
     */
    public DeviceInfo$$InjectAdapter() {
        // The false flag leaves this binding unscoped, so each request to the graph builds a new
        // DeviceInfo.
        super("com.amazon.settings.systemupdates.util.DeviceInfo",
                "members/com.amazon.settings.systemupdates.util.DeviceInfo", false,
                DeviceInfo.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceInfo get() {
        DeviceInfo result = new DeviceInfo();
        return result;
    }
}
