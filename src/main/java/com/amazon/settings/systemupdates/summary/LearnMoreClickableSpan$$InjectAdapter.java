/*
 * Dagger binding that builds LearnMoreClickableSpan for the object graph. attach looks up the
 * Context and SummarizerUtilities bindings by key, getDependencies lists them for validation, and
 * get constructs the span from their values.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LearnMoreClickableSpan}.
 */
public final class LearnMoreClickableSpan$$InjectAdapter extends Binding<LearnMoreClickableSpan>
    implements Provider<LearnMoreClickableSpan> {
  private Binding<Context> context;
  private Binding<SummarizerUtilities> summarizerUtilities;

  public LearnMoreClickableSpan$$InjectAdapter() {
    // The false argument means no instance is cached; every get call makes a new span.
    super("com.amazon.settings.systemupdates.summary.LearnMoreClickableSpan", "members/com.amazon.settings.systemupdates.summary.LearnMoreClickableSpan",
        false, LearnMoreClickableSpan.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("android.content.Context", LearnMoreClickableSpan.class,
        getClass().getClassLoader());
    summarizerUtilities = (Binding<SummarizerUtilities>)linker
        .requestBinding("com.amazon.settings.systemupdates.summary.SummarizerUtilities", LearnMoreClickableSpan.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(summarizerUtilities);
  }

  @Override public LearnMoreClickableSpan get() {
    // The Context is later used to start the help activity, and the utilities supply the build
    // marketing version placed in its extras.
    LearnMoreClickableSpan result = new LearnMoreClickableSpan(context.get(), summarizerUtilities.get());
    return result;
  }
}
