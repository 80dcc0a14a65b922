/*
 * Supplies SummarizerUtilities objects to the dependency graph. attach resolves the Context and
 * DeviceInfo bindings, getDependencies registers both for linking, and get constructs the
 * utilities from their values. attach must come first, since get reads both binding fields.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;

import com.amazon.settings.systemupdates.util.DeviceInfo;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for service class SummarizerUtilities
 *
 *
 */
@SuppressWarnings("all")
public final class SummarizerUtilities$$InjectAdapter extends Binding<SummarizerUtilities> implements Provider<SummarizerUtilities> {
  private Binding<Context> context;

  private Binding<DeviceInfo> deviceInfo;

  public SummarizerUtilities$$InjectAdapter() {
    // The false flag makes this binding unscoped, so the graph does not share one instance.
    super("com.amazon.settings.systemupdates.summary.SummarizerUtilities", "members/com.amazon.settings.systemupdates.summary.SummarizerUtilities", false, SummarizerUtilities.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SummarizerUtilities.class, getClass().getClassLoader());
    deviceInfo = (Binding<DeviceInfo>) linker.requestBinding("com.amazon.settings.systemupdates.util.DeviceInfo", SummarizerUtilities.class, getClass().getClassLoader());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(deviceInfo);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SummarizerUtilities get() {
    // Each call creates a new SummarizerUtilities from the Context and DeviceInfo values.
    SummarizerUtilities result = new SummarizerUtilities(context.get(), deviceInfo.get());
    return result;
  }

}
