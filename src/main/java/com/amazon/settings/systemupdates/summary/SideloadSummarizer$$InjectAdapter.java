/*
 * Supplies SideloadSummarizer objects to the dependency graph. attach resolves the Context and
 * SummarizerUtilities bindings through the Linker, getDependencies lists them for linking, and get
 * builds a summarizer from their values. get depends on attach having filled both fields first.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for service class SideloadSummarizer
 *
 *
 */
@SuppressWarnings("all")
public final class SideloadSummarizer$$InjectAdapter extends Binding<SideloadSummarizer> implements Provider<SideloadSummarizer> {
  private Binding<Context> context;

  private Binding<SummarizerUtilities> summarizerUtilities;

  public SideloadSummarizer$$InjectAdapter() {
    // The false flag marks the binding as unscoped, so no single instance is shared.
    super("com.amazon.settings.systemupdates.summary.SideloadSummarizer", "members/com.amazon.settings.systemupdates.summary.SideloadSummarizer", false, SideloadSummarizer.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SideloadSummarizer.class, getClass().getClassLoader());
    summarizerUtilities = (Binding<SummarizerUtilities>) linker.requestBinding("com.amazon.settings.systemupdates.summary.SummarizerUtilities", SideloadSummarizer.class, getClass().getClassLoader());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(summarizerUtilities);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SideloadSummarizer get() {
    // Every call returns a newly constructed summarizer built from the current binding values.
    SideloadSummarizer result = new SideloadSummarizer(context.get(), summarizerUtilities.get());
    return result;
  }

}
