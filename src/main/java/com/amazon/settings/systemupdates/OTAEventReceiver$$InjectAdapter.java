/*
 * Dagger binding for OTAEventReceiver, which is filled by field injection rather than through its
 * constructor. attach resolves the SystemNotifications binding, and getDependencies lists it among
 * the members-injection dependencies. get builds a receiver with the no-argument constructor and
 * then runs injectMembers, which is also the path used when an existing receiver is injected.
 */
package com.amazon.settings.systemupdates;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the OTAEventReceiver
 */
public final class OTAEventReceiver$$InjectAdapter extends Binding<OTAEventReceiver>
    implements MembersInjector<OTAEventReceiver>, Provider<OTAEventReceiver> {
        private Binding<SystemNotifications> mSystemNotifications;

        public OTAEventReceiver$$InjectAdapter() {
            super(
                "com.amazon.settings.systemupdates.OTAEventReceiver",
                "members/com.amazon.settings.systemupdates.OTAEventReceiver",
                false,
                OTAEventReceiver.class
            );
        }


        @Override
        public void attach(Linker linker) {
            mSystemNotifications = (Binding<SystemNotifications>)
                    linker
                    .requestBinding(
                        "com.amazon.settings.systemupdates.SystemNotifications",
                        OTAEventReceiver.class,
                        getClass().getClassLoader() /* classloader */
                    );
        }


        @Override
        public void getDependencies(
                Set<Binding<?>> getBindings,
                Set<Binding<?>> injectMembersBindings
        ) {
            // Reported under injectMembersBindings, not getBindings, because the value is written
            // into a field after construction.
            injectMembersBindings.add(mSystemNotifications);
        }

        @Override
        public OTAEventReceiver get() {
            OTAEventReceiver result = new OTAEventReceiver();
            injectMembers(result);
            return result;
        }

        @Override
        public void injectMembers(OTAEventReceiver object) {
            // Writes the package-private field directly, so this adapter must stay in the
            // receiver's package.
            object.mSystemNotifications = mSystemNotifications.get();
        }
}
