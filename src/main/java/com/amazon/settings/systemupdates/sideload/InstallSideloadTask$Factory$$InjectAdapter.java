/*
 * Dagger binding that supplies InstallSideloadTask.Factory to the object graph. The linker first
 * calls attach to resolve both dependency bindings by their string keys, getDependencies then
 * reports them so the graph can be checked, and get builds a Factory from them. get depends on
 * attach having run, because both fields stay null until then.
 */
package com.amazon.settings.systemupdates.sideload;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link InstallSideloadTask.Factory}.
 */
public final class InstallSideloadTask$Factory$$InjectAdapter extends Binding<InstallSideloadTask.Factory>
        implements Provider<InstallSideloadTask.Factory> {
  private Binding<Provider<com.amazon.settings.systemupdates.dialogs.DialogHelper>> dialogHelperProvider;
  private Binding<Provider<com.amazon.dcp.ota.OTAController>> otaControllerProvider;

  public InstallSideloadTask$Factory$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get call constructs a
    // separate Factory.
    super("com.amazon.settings.systemupdates.sideload.InstallSideloadTask$Factory", "members/com.amazon.settings.systemupdates.sideload.InstallSideloadTask$Factory",
        false, InstallSideloadTask.Factory.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The keys wrap each type in javax.inject.Provider, so the Factory receives providers it can
    // query each time it creates a task instead of one instance resolved here.
    dialogHelperProvider = (Binding<Provider<com.amazon.settings.systemupdates.dialogs.DialogHelper>>)linker
        .requestBinding("javax.inject.Provider<com.amazon.settings.systemupdates.dialogs.DialogHelper>", InstallSideloadTask.Factory.class, getClass().getClassLoader());
    otaControllerProvider = (Binding<Provider<com.amazon.dcp.ota.OTAController>>)linker
        .requestBinding("javax.inject.Provider<com.amazon.dcp.ota.OTAController>", InstallSideloadTask.Factory.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dialogHelperProvider);
    getBindings.add(otaControllerProvider);
  }

  @Override public InstallSideloadTask.Factory get() {
    InstallSideloadTask.Factory result = new InstallSideloadTask.Factory(dialogHelperProvider.get(), otaControllerProvider.get());
    return result;
  }
}
