package com.amazon.settings.systemupdates.otalistening;

import android.app.Activity;

import com.amazon.settings.systemupdates.util.ClockUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code OtaSync}'s dependencies.
 */
public final class OtaSync$$InjectAdapter extends Binding<OtaSync> implements Provider<OtaSync> {
  private Binding<Activity> activity;
  private Binding<OtaSyncer> otaSyncer;
  private Binding<ClockUtils> clockUtils;

  public OtaSync$$InjectAdapter() {
    // Arguments are provide key, members key, singleton flag and requiring class. true matches
    // OtaSync being @Singleton.
    super("com.amazon.settings.systemupdates.otalistening.OtaSync", "members/com.amazon.settings.systemupdates.otalistening.OtaSync", true, OtaSync.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The keys name the constructor's parameter types, in the order get() passes them.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", OtaSync.class, getClass().getClassLoader());
    otaSyncer = (Binding<OtaSyncer>) linker.requestBinding("com.amazon.settings.systemupdates.otalistening.OtaSyncer", OtaSync.class, getClass().getClassLoader());
    clockUtils = (Binding<ClockUtils>) linker.requestBinding("com.amazon.settings.systemupdates.util.ClockUtils", OtaSync.class, getClass().getClassLoader());
  }

  /**
   * Visits all of the object graph edges of this binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activity);
    getBindings.add(otaSyncer);
    getBindings.add(clockUtils);
  }

  /**
   * Returns a fully injected instance of this binding's type.
   */
  @Override public OtaSync get() {
    // Constructing OtaSync already starts a sync, so every instance built here begins one.
    OtaSync result = new OtaSync(activity.get(), otaSyncer.get(), clockUtils.get());
    return result;
  }

}
