/*
 * Dagger binding that fills the eight injected fields of SystemUpdatesActivity. attach asks the
 * linker for each dependency by its fully qualified type name, and getDependencies lists all of
 * them as members-injection dependencies. injectMembers copies each resolved value into the
 * activity's package-private field. get builds an activity with the no-argument constructor and
 * injects it; the activity itself requests injection from an extended graph during onCreate.
 */
package com.amazon.settings.systemupdates;

import com.amazon.settings.systemupdates.checking.CheckForUpdatesViewManager;
import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.ota.OtaUpdateViewManager;
import com.amazon.settings.systemupdates.otalistening.OtaSync;
import com.amazon.settings.systemupdates.sideload.SideloadViewManager;
import com.amazon.settings.systemupdates.summary.SummaryWrapper;
import com.amazon.settings.systemupdates.util.ManifestUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SystemUpdatesActivity$$InjectAdapter extends Binding<SystemUpdatesActivity>
        implements MembersInjector<SystemUpdatesActivity>, Provider<SystemUpdatesActivity> {
    /**
     * Each binding field below is null until attach runs, and attach must finish before
     * getDependencies, get or injectMembers uses them.
     */
    private Binding<CheckForUpdatesViewManager> mCheckForUpdatesViewManager;
    private Binding<DialogHelper> mDialogHelper;
    private Binding<ManifestUtils> mManifestUtils;
    private Binding<OtaSync> mOtaSync;
    private Binding<OtaUpdateViewManager> mOtaUpdateViewManager;
    private Binding<SideloadViewManager> mSideloadViewManager;
    private Binding<SummaryWrapper> mSummaryWrapper;
    private Binding<SystemUpdatesActivityToolbar> mSystemUpdatesActivityToolbar;

    /**
     * The false flag marks the binding as not a singleton, so nothing here keeps one shared
     * activity.
     */
    public SystemUpdatesActivity$$InjectAdapter() {
        super(
                "com.amazon.settings.systemupdates.SystemUpdatesActivity",
                "members/com.amazon.settings.systemupdates.SystemUpdatesActivity", false,
                SystemUpdatesActivity.class
        );
    }

    /**
     * Called by the linker before the binding is used. Each cast is unchecked because
     * requestBinding does not return a binding typed to the requested class.
     */
    @Override
    public void attach(Linker linker) {
        // These requests run in a different order from the field and injection order. Only the
        // final set of resolved bindings matters, because no value is read until injectMembers.
        mSideloadViewManager = (Binding<SideloadViewManager>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.sideload.SideloadViewManager",
                        SystemUpdatesActivity.class,
                        getClass().getClassLoader() /* classloader */
                );
        mOtaUpdateViewManager = (Binding<OtaUpdateViewManager>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.ota.OtaUpdateViewManager",
                        SystemUpdatesActivity.class,
                        getClass().getClassLoader() /* classloader */
                );
        mDialogHelper = (Binding<DialogHelper>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.dialogs.DialogHelper",
                        SystemUpdatesActivity.class,
                        getClass().getClassLoader() /* classloader */
                );
        mCheckForUpdatesViewManager = (Binding<CheckForUpdatesViewManager>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.checking.CheckForUpdatesViewManager",
                        SystemUpdatesActivity.class,
                        getClass().getClassLoader() /* classloader */
                );
        mOtaSync = (Binding<OtaSync>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.otalistening.OtaSync",
                        SystemUpdatesActivity.class,
                        getClass().getClassLoader() /* classloader */
                );
        mSystemUpdatesActivityToolbar = (Binding<SystemUpdatesActivityToolbar>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.SystemUpdatesActivityToolbar",
                        SystemUpdatesActivity.class,
                        getClass().getClassLoader() /* classloader */
                );
        mSummaryWrapper = (Binding<SummaryWrapper>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.summary.SummaryWrapper",
                        SystemUpdatesActivity.class,
                        getClass().getClassLoader() /* classloader */
                );
        mManifestUtils = (Binding<ManifestUtils>) linker
                .requestBinding(
                        "com.amazon.settings.systemupdates.util.ManifestUtils",
                        SystemUpdatesActivity.class,
                        getClass().getClassLoader() /* classloader */
                );
    }


    @Override
    public void getDependencies(
            Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings
    ) {
        // All eight go in injectMembersBindings because the activity receives them through fields,
        // not constructor parameters; getBindings gets none because the constructor takes no
        // arguments.
        injectMembersBindings.add(mSideloadViewManager);
        injectMembersBindings.add(mOtaUpdateViewManager);
        injectMembersBindings.add(mDialogHelper);
        injectMembersBindings.add(mCheckForUpdatesViewManager);
        injectMembersBindings.add(mOtaSync);
        injectMembersBindings.add(mSystemUpdatesActivityToolbar);
        injectMembersBindings.add(mSummaryWrapper);
        injectMembersBindings.add(mManifestUtils);
    }


    @Override
    public SystemUpdatesActivity get() {
        // Built with the no-argument constructor and then filled by injectMembers, so every field
        // is set before the caller sees the activity.
        SystemUpdatesActivity result = new SystemUpdatesActivity();
        injectMembers(result);
        return result;
    }


    @Override
    public void injectMembers(SystemUpdatesActivity object) {
        // The dialog helper comes first: a view manager may show a dialog while it registers, and
        // the activity's onCreateDialog reads this field.
        object.mDialogHelper = mDialogHelper.get();
        // The view managers follow. The activity must not use any of these fields until
        // injectMembers returns, since until then later fields are still unset.
        object.mSideloadViewManager = mSideloadViewManager.get();
        object.mOtaUpdateViewManager = mOtaUpdateViewManager.get();
        object.mCheckForUpdatesViewManager = mCheckForUpdatesViewManager.get();
        // onCreate reads mOtaSync right after injection to restore state and register the
        // listener.
        object.mOtaSync = mOtaSync.get();
        object.mSystemUpdatesActivityToolbar = mSystemUpdatesActivityToolbar.get();
        object.mSummaryWrapper = mSummaryWrapper.get();
        // mManifestUtils is set last; updateUI reads it only when no sideload is pending.
        object.mManifestUtils = mManifestUtils.get();
    }
}
