/*
 * Dagger binding that builds AppManifestSummarizer for the object graph. attach looks up the
 * Context, SummarizerUtilities and MessageFormatWrapper bindings by their string keys,
 * getDependencies lists them so the graph can be validated, and get constructs the summarizer from
 * their values. The fields are null until attach runs, so get must follow it.
 */
package com.amazon.settings.systemupdates.summary;

import android.content.Context;

import com.amazon.settings.systemupdates.util.wrappers.MessageFormatWrapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link AppManifestSummarizer}.
 */
public final class AppManifestSummarizer$$InjectAdapter extends Binding<AppManifestSummarizer>
    implements Provider<AppManifestSummarizer> {
  private Binding<Context> context;
  private Binding<SummarizerUtilities> summarizerUtilities;
  private Binding<MessageFormatWrapper> messageFormatWrapper;

  public AppManifestSummarizer$$InjectAdapter() {
    // The false argument makes this a non-singleton binding; get constructs a new summarizer on
    // every call.
    super("com.amazon.settings.systemupdates.summary.AppManifestSummarizer", "members/com.amazon.settings.systemupdates.summary.AppManifestSummarizer",
        false, AppManifestSummarizer.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each dependency is requested with this summarizer's class as the requirer, which identifies
    // who needed a binding that the linker cannot resolve.
    context = (Binding<Context>)linker.requestBinding("android.content.Context", AppManifestSummarizer.class,
        getClass().getClassLoader());
    summarizerUtilities = (Binding<SummarizerUtilities>)linker
        .requestBinding("com.amazon.settings.systemupdates.summary.SummarizerUtilities", AppManifestSummarizer.class, getClass().getClassLoader());
    messageFormatWrapper = (Binding<MessageFormatWrapper>)linker
        .requestBinding("com.amazon.settings.systemupdates.util.wrappers.MessageFormatWrapper", AppManifestSummarizer.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(summarizerUtilities);
    getBindings.add(messageFormatWrapper);
  }

  @Override public AppManifestSummarizer get() {
    // Arguments are passed in the constructor's order: context, utilities, then formatter.
    AppManifestSummarizer result = new AppManifestSummarizer(context.get(), summarizerUtilities.get(), messageFormatWrapper.get());
    return result;
  }
}
