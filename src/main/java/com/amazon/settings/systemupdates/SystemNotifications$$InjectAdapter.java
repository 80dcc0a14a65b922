/*
 * Dagger binding that constructs SystemNotifications from three constructor dependencies: a
 * Context, a NotificationManager and SystemUpdateUtils. The linker calls attach to resolve each by
 * type name, and getDependencies reports all three as constructor dependencies. get resolves them
 * and passes them positionally. The false flag gives a new instance for each request.
 */
package com.amazon.settings.systemupdates;

import android.app.NotificationManager;
import android.content.Context;

import com.amazon.settings.systemupdates.util.SystemUpdateUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the SystemNotifications
 */
public final class SystemNotifications$$InjectAdapter extends Binding<SystemNotifications>
        implements Provider<SystemNotifications> {
    private Binding<Context> context;
    /**
     * The manager resolved through this binding is the one the notification is finally posted
     * through.
     */
    private Binding<NotificationManager> notificationmanager;
    private Binding<SystemUpdateUtils> systemUpdateUtils;

    public SystemNotifications$$InjectAdapter() {
        super(
                "com.amazon.settings.systemupdates.SystemNotifications",
                "members/com.amazon.settings.systemupdates.SystemNotifications", false,
                SystemNotifications.class
        );
    }

    @Override
    public void attach(Linker linker) {
        // Each request names SystemNotifications as the type that needs the binding.
        context = (Binding<Context>) linker.requestBinding(
                "android.content.Context",
                SystemNotifications.class,
                getClass().getClassLoader() /* classloader */
        );
        notificationmanager = (Binding<NotificationManager>) linker
                .requestBinding(
                        "android.app.NotificationManager",
                        SystemNotifications.class,
                        getClass().getClassLoader() /* classloader */
                );
        systemUpdateUtils = (Binding<SystemUpdateUtils>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.util.SystemUpdateUtils",
                        SystemNotifications.class,
                        getClass().getClassLoader() /* classloader */
                );
    }


    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings
    ) {
        // All three go in getBindings; none is field-injected, so injectMembersBindings is left
        // untouched.
        getBindings.add(context);
        getBindings.add(notificationmanager);
        getBindings.add(systemUpdateUtils);
    }


    @Override
    public SystemNotifications get() {
        // Arguments follow the constructor's parameter order.
        SystemNotifications result = new SystemNotifications(
                context.get(),
                notificationmanager.get(),
                systemUpdateUtils.get()
        );
        return result;
    }
}
