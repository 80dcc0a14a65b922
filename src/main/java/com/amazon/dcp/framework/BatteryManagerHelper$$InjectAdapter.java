/*
 * Dagger binding that builds BatteryManagerHelper from two constructor dependencies, a Context and
 * a DeviceInfo. attach asks the linker for both bindings by type name, and getDependencies reports
 * them as constructor dependencies. get resolves each one and passes them to the constructor in
 * parameter order. The false flag means a new helper is built for each request.
 */
package com.amazon.dcp.framework;

import android.content.Context;

import com.amazon.settings.systemupdates.util.DeviceInfo;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the BatteryManagerHelper
 */
public final class BatteryManagerHelper$$InjectAdapter extends Binding<BatteryManagerHelper> implements Provider<BatteryManagerHelper> {
    private Binding<Context> context;
    private Binding<DeviceInfo> deviceInfo;

    public BatteryManagerHelper$$InjectAdapter() {
        super("com.amazon.dcp.framework.BatteryManagerHelper", "members/com.amazon.dcp.framework.BatteryManagerHelper", false, BatteryManagerHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", BatteryManagerHelper.class, getClass().getClassLoader());
        deviceInfo = (Binding<DeviceInfo>) linker.requestBinding("com.amazon.settings.systemupdates.util.DeviceInfo", BatteryManagerHelper.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(deviceInfo);
    }

    @Override
    public BatteryManagerHelper get() {
        // Argument order must follow the constructor: Context first, then DeviceInfo.
        BatteryManagerHelper result = new BatteryManagerHelper(context.get(), deviceInfo.get());
        return result;
    }
}
