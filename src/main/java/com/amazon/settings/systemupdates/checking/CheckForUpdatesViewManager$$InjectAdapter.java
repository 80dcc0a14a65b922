/*
 * Builds CheckForUpdatesViewManager instances for the graph through its injectable constructor.
 * attach looks up bindings for the five constructor arguments, and getDependencies reports all
 * five so the graph can check they resolve. get calls the constructor with their current values in
 * parameter order. The false flag leaves the binding unscoped, so each get builds a new view
 * manager, which again looks up its views and registers itself with OtaSync.
 */
package com.amazon.settings.systemupdates.checking;

import android.app.Activity;

import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.otalistening.OtaSync;
import com.amazon.settings.systemupdates.util.SystemUpdateUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CheckForUpdatesViewManager$$InjectAdapter extends Binding<CheckForUpdatesViewManager> implements Provider<CheckForUpdatesViewManager> {
  private Binding<Activity> activity;
  private Binding<CheckForUpdatesTask.Factory> checkForUpdatesTaskFactory;
  private Binding<OtaSync> otaSync;
  private Binding<SystemUpdateUtils> systemUpdateUtils;
  private Binding<DialogHelper> dialogHelper;

  public CheckForUpdatesViewManager$$InjectAdapter() {
    super("com.amazon.settings.systemupdates.checking.CheckForUpdatesViewManager", "members/com.amazon.settings.systemupdates.checking.CheckForUpdatesViewManager", false, CheckForUpdatesViewManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // Among the modules shown, only SystemUpdatesActivityModule binds this key, and it binds it to
    // its activity.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", CheckForUpdatesViewManager.class, getClass().getClassLoader());
    // The nested class is looked up by its binary name with '$', matching the key under which the
    // Factory's own adapter registers itself.
    checkForUpdatesTaskFactory = (Binding<CheckForUpdatesTask.Factory>) linker.requestBinding("com.amazon.settings.systemupdates.checking.CheckForUpdatesTask$Factory", CheckForUpdatesViewManager.class, getClass().getClassLoader());
    otaSync = (Binding<OtaSync>) linker.requestBinding("com.amazon.settings.systemupdates.otalistening.OtaSync", CheckForUpdatesViewManager.class, getClass().getClassLoader());
    systemUpdateUtils = (Binding<SystemUpdateUtils>) linker.requestBinding("com.amazon.settings.systemupdates.util.SystemUpdateUtils", CheckForUpdatesViewManager.class, getClass().getClassLoader());
    dialogHelper = (Binding<DialogHelper>) linker.requestBinding("com.amazon.settings.systemupdates.dialogs.DialogHelper", CheckForUpdatesViewManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
    getBindings.add(checkForUpdatesTaskFactory);
    getBindings.add(otaSync);
    getBindings.add(systemUpdateUtils);
    getBindings.add(dialogHelper);
  }

  @Override
  public CheckForUpdatesViewManager get() {
    // Each field starts out null and is set only by attach, so get depends on attach having run
    // first.
    CheckForUpdatesViewManager result = new CheckForUpdatesViewManager(activity.get(), checkForUpdatesTaskFactory.get(), otaSync.get(), systemUpdateUtils.get(), dialogHelper.get());
    return result;
  }
}
