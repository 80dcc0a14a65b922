/*
 * Builds CheckForUpdatesTask.Factory instances for the graph. attach must run before get: it asks
 * the linker for a Provider<OTAController> binding. getDependencies reports that binding so the
 * graph can check it, and get passes its value to the Factory constructor.
 */
package com.amazon.settings.systemupdates.checking;

import com.amazon.dcp.ota.OTAController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CheckForUpdatesTask$Factory$$InjectAdapter extends Binding<CheckForUpdatesTask.Factory> implements Provider<CheckForUpdatesTask.Factory> {
  private Binding<Provider<OTAController>> otaControllerProvider;

  public CheckForUpdatesTask$Factory$$InjectAdapter() {
    super("com.amazon.settings.systemupdates.checking.CheckForUpdatesTask$Factory", "members/com.amazon.settings.systemupdates.checking.CheckForUpdatesTask$Factory", false, CheckForUpdatesTask.Factory.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requesting the Provider form rather than the controller itself lets the factory pull a fresh
    // OTAController for every task it creates.
    otaControllerProvider = (Binding<Provider<OTAController>>) linker.requestBinding("javax.inject.Provider<com.amazon.dcp.ota.OTAController>", CheckForUpdatesTask.Factory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(otaControllerProvider);
  }

  @Override
  public CheckForUpdatesTask.Factory get() {
    CheckForUpdatesTask.Factory result = new CheckForUpdatesTask.Factory(otaControllerProvider.get());
    return result;
  }
}
