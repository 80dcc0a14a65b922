/*
 * Dagger binding that builds BuildVersionClickableSpan for the object graph. attach resolves the
 * DialogHelper and SettingsSecureHelper bindings by key, getDependencies reports both for
 * validation, and get creates the span from their values. get assumes attach has already filled
 * the fields.
 */
package com.amazon.settings.systemupdates.summary;

import com.amazon.android.provider.SettingsSecureHelper;
import com.amazon.settings.systemupdates.dialogs.DialogHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link BuildVersionClickableSpan}.
 */
public final class BuildVersionClickableSpan$$InjectAdapter extends Binding<BuildVersionClickableSpan>
    implements Provider<BuildVersionClickableSpan> {
  private Binding<DialogHelper> dialogHelper;
  private Binding<SettingsSecureHelper> settingsHelper;

  public BuildVersionClickableSpan$$InjectAdapter() {
    // Not a singleton: every get call returns a new span.
    super("com.amazon.settings.systemupdates.summary.BuildVersionClickableSpan", "members/com.amazon.settings.systemupdates.summary.BuildVersionClickableSpan",
        false, BuildVersionClickableSpan.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    dialogHelper = (Binding<DialogHelper>)linker.requestBinding("com.amazon.settings.systemupdates.dialogs.DialogHelper", BuildVersionClickableSpan.class,
        getClass().getClassLoader());
    // The span uses this helper to read the touch exploration setting before deciding whether to
    // show the build version dialog.
    settingsHelper = (Binding<SettingsSecureHelper>)linker.requestBinding("com.amazon.android.provider.SettingsSecureHelper", BuildVersionClickableSpan.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dialogHelper);
    getBindings.add(settingsHelper);
  }

  @Override public BuildVersionClickableSpan get() {
    // Arguments follow the constructor's order of dialog helper, then settings helper.
    BuildVersionClickableSpan result = new BuildVersionClickableSpan(dialogHelper.get(), settingsHelper.get());
    return result;
  }
}
