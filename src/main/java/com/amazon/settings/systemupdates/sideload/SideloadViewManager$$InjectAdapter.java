/*
 * Dagger binding that builds SideloadViewManager for the object graph. attach resolves the
 * Activity, the InstallSideloadTask factory and OtaSync by key, getDependencies reports those
 * three for graph validation, and get passes their current values to the manager's constructor.
 * attach must run before get, since the fields are null until it does.
 */
package com.amazon.settings.systemupdates.sideload;

import android.app.Activity;

import com.amazon.settings.systemupdates.otalistening.OtaSync;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SideloadViewManager}.
 */
public final class SideloadViewManager$$InjectAdapter extends Binding<SideloadViewManager>
    implements Provider<SideloadViewManager> {
  private Binding<Activity> activity;
  private Binding<InstallSideloadTask.Factory> installSideloadTaskFactory;
  private Binding<OtaSync> otaSync;

  public SideloadViewManager$$InjectAdapter() {
    // Not a singleton, so each get call produces a new manager.
    super("com.amazon.settings.systemupdates.sideload.SideloadViewManager", "members/com.amazon.settings.systemupdates.sideload.SideloadViewManager",
        false, SideloadViewManager.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    activity = (Binding<Activity>)linker.requestBinding("android.app.Activity", SideloadViewManager.class,
        getClass().getClassLoader());
    // This key asks for the Factory itself rather than a Provider of it, so one Factory is
    // resolved per manager built.
    installSideloadTaskFactory = (Binding<InstallSideloadTask.Factory>)linker
        .requestBinding("com.amazon.settings.systemupdates.sideload.InstallSideloadTask$Factory", SideloadViewManager.class, getClass().getClassLoader());
    otaSync = (Binding<OtaSync>)linker.requestBinding("com.amazon.settings.systemupdates.otalistening.OtaSync", SideloadViewManager.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
    getBindings.add(installSideloadTaskFactory);
    getBindings.add(otaSync);
  }

  @Override public SideloadViewManager get() {
    // Construction has side effects: the manager looks up and configures views through the
    // Activity and registers itself as an OtaSync update listener, so each call yields a
    // separately registered instance.
    SideloadViewManager result = new SideloadViewManager(activity.get(), installSideloadTaskFactory.get(), otaSync.get());
    return result;
  }
}
