/*
 * Lets Dagger build OtaUpdateTask.Factory objects: attach resolves bindings for providers of
 * OTAController and ManifestUtils, getDependencies reports both as constructor dependencies, and
 * get hands the providers themselves to a new factory. Because providers rather than instances are
 * passed, the factory can ask for a controller and utilities each time it creates a task.
 */
package com.amazon.settings.systemupdates.ota;

import com.amazon.dcp.ota.OTAController;
import com.amazon.settings.systemupdates.util.ManifestUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * The generated injector class of @link{OtaUpdateTask.Factory}
 */
public final class OtaUpdateTask$Factory$$InjectAdapter extends Binding<OtaUpdateTask.Factory> implements Provider<OtaUpdateTask.Factory> {
  private Binding<Provider<OTAController>> otaControllerProvider;
  private Binding<Provider<ManifestUtils>> manifestUtilsProvider;

  public OtaUpdateTask$Factory$$InjectAdapter() {
    super("com.amazon.settings.systemupdates.ota.OtaUpdateTask$Factory", "members/com.amazon.settings.systemupdates.ota.OtaUpdateTask$Factory", false, OtaUpdateTask.Factory.class);
  }

  @Override
  public void attach(Linker linker) {
    // The keys name the Provider types, so the linker binds a provider wrapper instead of a single
    // instance.
    otaControllerProvider = (Binding<Provider<OTAController>>) linker.requestBinding("javax.inject.Provider<com.amazon.dcp.ota.OTAController>", OtaUpdateTask.Factory.class, getClass().getClassLoader());
    manifestUtilsProvider = (Binding<Provider<ManifestUtils>>) linker.requestBinding("javax.inject.Provider<com.amazon.settings.systemupdates.util.ManifestUtils>", OtaUpdateTask.Factory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(otaControllerProvider);
    getBindings.add(manifestUtilsProvider);
  }

  @Override
  public OtaUpdateTask.Factory get() {
    // attach must run first, since both provider fields stay null until then.
    OtaUpdateTask.Factory result = new OtaUpdateTask.Factory(otaControllerProvider.get(), manifestUtilsProvider.get());
    return result;
  }

}
