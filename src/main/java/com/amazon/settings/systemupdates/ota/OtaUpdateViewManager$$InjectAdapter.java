/*
 * Supplies OtaUpdateViewManager instances to Dagger's object graph. attach looks up one binding
 * per constructor parameter by key string, getDependencies reports those same six bindings to the
 * linker, and get reads each binding's value and passes them to the constructor. attach must run
 * before get, since the binding fields stay null until then. get itself builds a new manager on
 * every call.
 */
package com.amazon.settings.systemupdates.ota;

import android.app.Activity;

import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.otalistening.OtaSync;
import com.amazon.settings.systemupdates.util.ManifestUtils;
import com.amazon.settings.systemupdates.util.SystemUpdateUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OtaUpdateViewManager$$InjectAdapter extends Binding<OtaUpdateViewManager> implements Provider<OtaUpdateViewManager> {
  private Binding<Activity> activity;
  private Binding<OtaUpdateTask.Factory> installUpdateTaskFactory;
  private Binding<DialogHelper> dialogHelper;
  private Binding<OtaSync> otaSync;
  private Binding<SystemUpdateUtils> systemUpdateUtils;
  private Binding<ManifestUtils> manifestUtils;

  public OtaUpdateViewManager$$InjectAdapter() {
    // The first key is the one this binding is provided under, the second its members-injection
    // key; false marks it as not a singleton, and the class is recorded as what requires it.
    super("com.amazon.settings.systemupdates.ota.OtaUpdateViewManager", "members/com.amazon.settings.systemupdates.ota.OtaUpdateViewManager", false, OtaUpdateViewManager.class);
  }

  /**
   * Each key is the fully qualified type name, with the nested factory written using '$'. Passing
   * OtaUpdateViewManager.class as the requester lets the linker report who needed a binding it
   * cannot find.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", OtaUpdateViewManager.class, getClass().getClassLoader());
    installUpdateTaskFactory = (Binding<OtaUpdateTask.Factory>) linker.requestBinding("com.amazon.settings.systemupdates.ota.OtaUpdateTask$Factory", OtaUpdateViewManager.class, getClass().getClassLoader());
    dialogHelper = (Binding<DialogHelper>) linker.requestBinding("com.amazon.settings.systemupdates.dialogs.DialogHelper", OtaUpdateViewManager.class, getClass().getClassLoader());
    otaSync = (Binding<OtaSync>) linker.requestBinding("com.amazon.settings.systemupdates.otalistening.OtaSync", OtaUpdateViewManager.class, getClass().getClassLoader());
    systemUpdateUtils = (Binding<SystemUpdateUtils>) linker.requestBinding("com.amazon.settings.systemupdates.util.SystemUpdateUtils", OtaUpdateViewManager.class, getClass().getClassLoader());
    manifestUtils = (Binding<ManifestUtils>) linker.requestBinding("com.amazon.settings.systemupdates.util.ManifestUtils", OtaUpdateViewManager.class, getClass().getClassLoader());
  }

  /**
   * Only getBindings is filled, because every dependency arrives through the constructor;
   * injectMembersBindings is left untouched.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
    getBindings.add(installUpdateTaskFactory);
    getBindings.add(dialogHelper);
    getBindings.add(otaSync);
    getBindings.add(systemUpdateUtils);
    getBindings.add(manifestUtils);
  }

  @Override
  public OtaUpdateViewManager get() {
    // The arguments must stay in the constructor's parameter order, since several are matched by
    // position only.
    OtaUpdateViewManager result = new OtaUpdateViewManager(activity.get(), installUpdateTaskFactory.get(), dialogHelper.get(), otaSync.get(), systemUpdateUtils.get(), manifestUtils.get());
    return result;
  }

}
