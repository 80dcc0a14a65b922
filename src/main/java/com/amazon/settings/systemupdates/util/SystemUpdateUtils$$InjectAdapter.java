/*
 * Supplies SystemUpdateUtils to a Dagger object graph by looking up bindings for its Context and
 * DeviceInfo constructor arguments. The linker must call attach first to fill the two binding
 * fields, and getDependencies then reports them so the graph can check and link them. Only after
 * that can get resolve both values and call the constructor. The true flag passed to the
 * superclass marks the binding as a singleton.
 */
package com.amazon.settings.systemupdates.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * SystemUpdateUtils adapter to use dagger dependency injection.
 */
public final class SystemUpdateUtils$$InjectAdapter extends Binding<SystemUpdateUtils> implements Provider<SystemUpdateUtils> {
    /**
     * Both binding fields stay null until attach runs, and get dereferences them.
     */
    private Binding<Context> context;
    private Binding<DeviceInfo> deviceInfo;

    /**
     * Constructor for SystemUpdateUtils adapter.
     */
    public SystemUpdateUtils$$InjectAdapter() {
        super("com.amazon.settings.systemupdates.util.SystemUpdateUtils",
                "members/com.amazon.settings.systemupdates.util.SystemUpdateUtils", true,
                SystemUpdateUtils.class);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        // Each binding is requested by its fully qualified type name, with SystemUpdateUtils named
        // as the class that needs it.
        context = (Binding<Context>) linker.requestBinding("android.content.Context",
                SystemUpdateUtils.class, getClass().getClassLoader());
        deviceInfo = (Binding<DeviceInfo>) linker.requestBinding(
                "com.amazon.settings.systemupdates.util.DeviceInfo",
                SystemUpdateUtils.class, getClass().getClassLoader());
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // Both bindings are listed as get dependencies because they feed the constructor.
        getBindings.add(context);
        getBindings.add(deviceInfo);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public SystemUpdateUtils get() {
        // Arguments resolve in constructor order: the context first, then the device info.
        SystemUpdateUtils result = new SystemUpdateUtils(context.get(), deviceInfo.get());
        return result;
    }
}
