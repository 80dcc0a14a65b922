/*
 * Dagger binding that builds SettingsSecureHelper instances. The linker first calls attach to
 * resolve the ContentResolver binding, and getDependencies then reports that binding as a
 * constructor dependency. get passes the resolved resolver into the helper's constructor. The true
 * flag passed to the superclass marks the binding as a singleton, which matches the helper's
 * Singleton annotation.
 */
package com.amazon.android.provider;

import android.content.ContentResolver;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the SettingsSecureHelper class
 */
public final class SettingsSecureHelper$$InjectAdapter extends Binding<SettingsSecureHelper>
    implements Provider<SettingsSecureHelper> {

        /**
         * Set only by attach, so attach must run before getDependencies or get touches it.
         */
        private Binding<ContentResolver> contentResolver;

        public SettingsSecureHelper$$InjectAdapter() {
            super(
                "com.amazon.android.provider.SettingsSecureHelper",
                "members/com.amazon.android.provider.SettingsSecureHelper",
                true,
                SettingsSecureHelper.class
            );
        }


        @Override
        public void attach(Linker linker) {
            contentResolver = (Binding<ContentResolver>)
                    linker.requestBinding(
                        "android.content.ContentResolver",
                        SettingsSecureHelper.class,
                        getClass().getClassLoader() /* classloader */
                    );
        }


        @Override
        public void getDependencies(
                Set<Binding<?>> getBindings,
                Set<Binding<?>> injectMembersBindings
        ) {
            // Goes in getBindings because the resolver is a constructor argument, not an injected
            // field.
            getBindings.add(contentResolver);
        }

        @Override
        public SettingsSecureHelper get() {
            SettingsSecureHelper result = new SettingsSecureHelper(contentResolver.get());
            return result;
        }
}
