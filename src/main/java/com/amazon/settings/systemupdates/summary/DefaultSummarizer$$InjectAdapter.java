/*
 * Dagger binding that builds DefaultSummarizer for the object graph. attach resolves the Context
 * and SummarizerUtilities bindings by key, getDependencies reports them for graph validation, and
 * get constructs the summarizer once attach has filled both fields.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link DefaultSummarizer}.
 */
public final class DefaultSummarizer$$InjectAdapter extends Binding<DefaultSummarizer>
    implements Provider<DefaultSummarizer> {
  private Binding<Context> context;
  private Binding<SummarizerUtilities> summarizerUtilities;

  public DefaultSummarizer$$InjectAdapter() {
    // Non-singleton binding, so each get call creates a new summarizer.
    super("com.amazon.settings.systemupdates.summary.DefaultSummarizer", "members/com.amazon.settings.systemupdates.summary.DefaultSummarizer",
        false, DefaultSummarizer.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("android.content.Context", DefaultSummarizer.class,
        getClass().getClassLoader());
    summarizerUtilities = (Binding<SummarizerUtilities>)linker
        .requestBinding("com.amazon.settings.systemupdates.summary.SummarizerUtilities", DefaultSummarizer.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(summarizerUtilities);
  }

  @Override public DefaultSummarizer get() {
    // Context supplies the string resources and the utilities supply the formatted dates used in
    // updateSummary.
    DefaultSummarizer result = new DefaultSummarizer(context.get(), summarizerUtilities.get());
    return result;
  }
}
