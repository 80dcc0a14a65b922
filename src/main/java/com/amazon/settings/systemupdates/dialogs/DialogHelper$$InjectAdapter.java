/*
 * Lets Dagger build DialogHelper objects: the linker resolves an Activity binding, which is
 * reported as a dependency and read on each get call to construct a new helper.
 */
package com.amazon.settings.systemupdates.dialogs;

import android.app.Activity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * The generated injector class of @link{DialogHelper}
 */
public final class DialogHelper$$InjectAdapter extends Binding<DialogHelper> implements Provider<DialogHelper> {
  private Binding<Activity> activity;

  public DialogHelper$$InjectAdapter() {
    super("com.amazon.settings.systemupdates.dialogs.DialogHelper", "members/com.amazon.settings.systemupdates.dialogs.DialogHelper", false, DialogHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    // Must run before get, which dereferences this field; the binding is looked up by the Activity
    // class name.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", DialogHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
  }

  @Override
  public DialogHelper get() {
    // Builds a fresh helper on every call; nothing is cached here.
    DialogHelper result = new DialogHelper(activity.get());
    return result;
  }

}
