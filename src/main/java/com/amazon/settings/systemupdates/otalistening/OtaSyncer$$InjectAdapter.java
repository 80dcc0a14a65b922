package com.amazon.settings.systemupdates.otalistening;

import com.amazon.dcp.ota.OTAController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code OtaSyncer}'s dependencies.
 */
public final class OtaSyncer$$InjectAdapter extends Binding<OtaSyncer> implements Provider<OtaSyncer> {
  private Binding<OTAController> otaController;

  public OtaSyncer$$InjectAdapter() {
    // false: OtaSyncer is not @Singleton, so each request builds a new instance.
    super("com.amazon.settings.systemupdates.otalistening.OtaSyncer", "members/com.amazon.settings.systemupdates.otalistening.OtaSyncer", false, OtaSyncer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key names the OTAController type taken by OtaSyncer's constructor.
    otaController = (Binding<OTAController>) linker.requestBinding("com.amazon.dcp.ota.OTAController", OtaSyncer.class, getClass().getClassLoader());
  }

  /**
   * Visits all of the object graph edges of this binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(otaController);
  }

  /**
   * Returns a fully injected instance of this binding's type.
   */
  @Override public OtaSyncer get() {
    // No member injection follows, since OtaSyncer has no injected fields.
    OtaSyncer result = new OtaSyncer(otaController.get());
    return result;
  }

}
