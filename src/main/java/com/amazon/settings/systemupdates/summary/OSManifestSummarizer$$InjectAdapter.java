/*
 * Supplies OSManifestSummarizer objects to the dependency graph. attach asks the Linker for the
 * Context and SummarizerUtilities bindings, getDependencies reports both so the graph links them,
 * and get passes their values to the constructor. attach has to run before get, because both
 * binding fields are null until then.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for service class OSManifestSummarizer
 *
 *
 */
@SuppressWarnings("all")
public final class OSManifestSummarizer$$InjectAdapter extends Binding<OSManifestSummarizer> implements Provider<OSManifestSummarizer> {
  private Binding<Context> context;

  private Binding<SummarizerUtilities> summarizerUtilities;

  public OSManifestSummarizer$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so the graph does not keep one shared
    // instance.
    super("com.amazon.settings.systemupdates.summary.OSManifestSummarizer", "members/com.amazon.settings.systemupdates.summary.OSManifestSummarizer", false, OSManifestSummarizer.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", OSManifestSummarizer.class, getClass().getClassLoader());
    summarizerUtilities = (Binding<SummarizerUtilities>) linker.requestBinding("com.amazon.settings.systemupdates.summary.SummarizerUtilities", OSManifestSummarizer.class, getClass().getClassLoader());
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
  public OSManifestSummarizer get() {
    // Each call builds a new summarizer, and nothing is cached here.
    OSManifestSummarizer result = new OSManifestSummarizer(context.get(), summarizerUtilities.get());
    return result;
  }

}
