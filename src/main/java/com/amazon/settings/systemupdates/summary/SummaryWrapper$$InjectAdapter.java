/*
 * Supplies SummaryWrapper objects to the dependency graph. attach requests eleven bindings from
 * the Linker: the Activity, the text factory, the utilities, the four summarizers, the two
 * clickable spans, ManifestUtils and OtaSync. getDependencies registers the same eleven so they
 * are linked before use. get calls the SummaryWrapper constructor with their values in parameter
 * order. attach must run before get, or every field is null. Because the constructor looks up
 * views in the Activity, get only works once that Activity shows a layout containing the summary
 * container.
 */
package com.amazon.settings.systemupdates.summary;

import android.app.Activity;

import com.amazon.android.text.SpannableStringFactory;
import com.amazon.settings.systemupdates.otalistening.OtaSync;
import com.amazon.settings.systemupdates.util.ManifestUtils;
import com.amazon.settings.systemupdates.util.SystemUpdateUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injector for service class SummaryWrapper
 *
 *
 */
@SuppressWarnings("all")
public final class SummaryWrapper$$InjectAdapter extends Binding<SummaryWrapper> implements Provider<SummaryWrapper> {
  /**
   * Each field holds one linked binding, one per constructor parameter of SummaryWrapper.
   */
  private Binding<Activity> activity;

  private Binding<SpannableStringFactory> spannableStringFactory;

  private Binding<SystemUpdateUtils> systemUpdateUtils;

  private Binding<SideloadSummarizer> sideloadSummarizer;

  private Binding<DefaultSummarizer> defaultSummarizer;

  private Binding<OSManifestSummarizer> OSmanifestSummarizer;

  private Binding<AppManifestSummarizer> appManifestSummarizer;

  private Binding<BuildVersionClickableSpan> buildVersionClickableSpan;

  private Binding<LearnMoreClickableSpan> learnMoreClickableSpan;

  private Binding<ManifestUtils> manifestUtils;

  private Binding<OtaSync> otaSync;

  public SummaryWrapper$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so each get builds a separate wrapper.
    super("com.amazon.settings.systemupdates.summary.SummaryWrapper", "members/com.amazon.settings.systemupdates.summary.SummaryWrapper", false, SummaryWrapper.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. The requiredBy argument names SummaryWrapper so
    // that link errors point at it.
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", SummaryWrapper.class, getClass().getClassLoader());
    spannableStringFactory = (Binding<SpannableStringFactory>) linker.requestBinding("com.amazon.android.text.SpannableStringFactory", SummaryWrapper.class, getClass().getClassLoader());
    systemUpdateUtils = (Binding<SystemUpdateUtils>) linker.requestBinding("com.amazon.settings.systemupdates.util.SystemUpdateUtils", SummaryWrapper.class, getClass().getClassLoader());
    sideloadSummarizer = (Binding<SideloadSummarizer>) linker.requestBinding("com.amazon.settings.systemupdates.summary.SideloadSummarizer", SummaryWrapper.class, getClass().getClassLoader());
    defaultSummarizer = (Binding<DefaultSummarizer>) linker.requestBinding("com.amazon.settings.systemupdates.summary.DefaultSummarizer", SummaryWrapper.class, getClass().getClassLoader());
    OSmanifestSummarizer = (Binding<OSManifestSummarizer>) linker.requestBinding("com.amazon.settings.systemupdates.summary.OSManifestSummarizer", SummaryWrapper.class, getClass().getClassLoader());
    appManifestSummarizer = (Binding<AppManifestSummarizer>) linker.requestBinding("com.amazon.settings.systemupdates.summary.AppManifestSummarizer", SummaryWrapper.class, getClass().getClassLoader());
    buildVersionClickableSpan = (Binding<BuildVersionClickableSpan>) linker.requestBinding("com.amazon.settings.systemupdates.summary.BuildVersionClickableSpan", SummaryWrapper.class, getClass().getClassLoader());
    learnMoreClickableSpan = (Binding<LearnMoreClickableSpan>) linker.requestBinding("com.amazon.settings.systemupdates.summary.LearnMoreClickableSpan", SummaryWrapper.class, getClass().getClassLoader());
    manifestUtils = (Binding<ManifestUtils>) linker.requestBinding("com.amazon.settings.systemupdates.util.ManifestUtils", SummaryWrapper.class, getClass().getClassLoader());
    otaSync = (Binding<OtaSync>) linker.requestBinding("com.amazon.settings.systemupdates.otalistening.OtaSync", SummaryWrapper.class, getClass().getClassLoader());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Adding a constructor parameter means adding a field, a request here in attach, and an entry
    // here. Otherwise the new binding is never linked.
    getBindings.add(activity);
    getBindings.add(spannableStringFactory);
    getBindings.add(systemUpdateUtils);
    getBindings.add(sideloadSummarizer);
    getBindings.add(defaultSummarizer);
    getBindings.add(OSmanifestSummarizer);
    getBindings.add(appManifestSummarizer);
    getBindings.add(buildVersionClickableSpan);
    getBindings.add(learnMoreClickableSpan);
    getBindings.add(manifestUtils);
    getBindings.add(otaSync);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SummaryWrapper get() {
    // The arguments are positional. Their order must match the SummaryWrapper constructor exactly,
    // because several summarizer types are distinct only by type.
    SummaryWrapper result = new SummaryWrapper(activity.get(), spannableStringFactory.get(), systemUpdateUtils.get(), sideloadSummarizer.get(), defaultSummarizer.get(), OSmanifestSummarizer.get(), appManifestSummarizer.get(), buildVersionClickableSpan.get(), learnMoreClickableSpan.get(), manifestUtils.get(), otaSync.get());
    return result;
  }

}
