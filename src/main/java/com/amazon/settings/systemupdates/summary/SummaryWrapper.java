/*
 * Drives the summary panel of the system updates screen. It sets a title whose version number is a
 * clickable span and a "learn more" link, then fills the description from OtaSync callbacks. Each
 * callback stores its data in fields and calls summarize, which picks exactly one of four
 * summarizers: sideload, single OS manifest, app manifests, or default. Views are looked up in the
 * constructor, while listeners register only in onCreate, so no summary appears until onCreate
 * runs and OtaSync reports.
 */
package com.amazon.settings.systemupdates.summary;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.amazon.android.text.SpannableStringFactory;
import com.amazon.dcp.ota.Sideload;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.settings.systemupdates.R;
import com.amazon.settings.systemupdates.otalistening.OtaSync;
import com.amazon.settings.systemupdates.util.ManifestUtils;
import com.amazon.settings.systemupdates.util.SystemUpdateUtils;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as both OtaSync listeners. The two callbacks share the three nullable state fields below.
 */
public class SummaryWrapper implements OtaSync.OtaStatusListener, OtaSync.UpdateListener {

    private final DefaultSummarizer mDefaultSummarizer;
    private final OSManifestSummarizer mOSManifestSummarizer;
    private final SideloadSummarizer mSideloadSummarizer;
    private final AppManifestSummarizer mAppManifestSummarizer;
    private final SpannableStringFactory mSpannableStringFactory;
    private final SystemUpdateUtils mSystemUpdateUtils;
    private final ManifestUtils mManifestUtils;
    private final BuildVersionClickableSpan mBuildVersionClickableSpan;
    private final LearnMoreClickableSpan mLearnMoreClickableSpan;
    private final TextView mTitleView;
    private final TextView mSummaryView;
    private final TextView mLearnMoreView;
    private final Context mContext;
    private final OtaSync mOtaSync;

    /**
     * These fields stay null until the first callback. summarize handles null sideload and
     * manifests by falling through to the manifest checks or the default summary.
     */
    private List<UpdateManifest>    mManifests    = null;
    private Sideload                mSideload     = null;
    private Date                    mLastOsInstall = null;

    @Inject
    public SummaryWrapper(
            Activity activity,
            SpannableStringFactory spannableStringFactory,
            SystemUpdateUtils systemUpdateUtils,
            SideloadSummarizer sideloadSummarizer,
            DefaultSummarizer defaultSummarizer,
            OSManifestSummarizer OSmanifestSummarizer,
            AppManifestSummarizer appManifestSummarizer,
            BuildVersionClickableSpan buildVersionClickableSpan,
            LearnMoreClickableSpan learnMoreClickableSpan,
            ManifestUtils manifestUtils,
            OtaSync otaSync
    ) {

        SystemUpdatesLog.i("SUMMARY", "Constructor");

        mDefaultSummarizer = defaultSummarizer;
        mContext = activity;
        mSpannableStringFactory = spannableStringFactory;
        mSystemUpdateUtils = systemUpdateUtils;
        mSideloadSummarizer    = sideloadSummarizer;
        mOSManifestSummarizer = OSmanifestSummarizer;
        mAppManifestSummarizer = appManifestSummarizer;
        mManifestUtils = manifestUtils;
        mBuildVersionClickableSpan = buildVersionClickableSpan;
        mLearnMoreClickableSpan = learnMoreClickableSpan;
        mOtaSync = otaSync;

        // The Activity must already show a layout with summary_container, or rootView is null and
        // the lookups below throw.
        final View rootView = activity.findViewById(R.id.summary_container);
        mTitleView = (TextView) rootView.findViewById(R.id.summary_title);
        mSummaryView = (TextView) rootView.findViewById(R.id.summary_description);
        mLearnMoreView = (TextView) rootView.findViewById(R.id.summary_learn_more);
    }

    /**
     * The title and link are static, so they are set once. The listeners are registered after
     * them, so callbacks only ever change the description.
     */
    public void onCreate() {

        updateTitle();
        updateLearnMoreView();

        mOtaSync.registerUpdateListener(this);
        mOtaSync.registerOtaStatusListener(this);

    }

    void updateTitle() {
        SystemUpdatesLog.i("SUMMARY", "Updating Title");

        // versionName must not be null, since its length is read below.
        String versionName = mSystemUpdateUtils.getBuildMarketingVersion();
        String title = mContext.getString(R.string.current_software_version_title, versionName);
        String content_description = mContext.getString(R.string.current_software_version_title_content_descriptor, versionName, Build.VERSION.INCREMENTAL);
        SpannableString spannableString = mSpannableStringFactory.create(title);

        // The span covers the first occurrence of the version inside the formatted title. For
        // example, with title "Version 5.1" and versionName "5.1", the span runs from 8 to 11. If
        // the version is missing from the title, indexOf gives -1 and setSpan rejects the range.
        int beginIndex = title.indexOf(versionName);
        int endIndex = beginIndex + versionName.length();

        spannableString.setSpan(mBuildVersionClickableSpan, beginIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The version text gets an explicit white color in night mode and black otherwise,
        // matching the current theme's contrast.
        if ((mContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), beginIndex , endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), beginIndex , endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTitleView.setText(spannableString, TextView.BufferType.SPANNABLE);
        mTitleView.setClickable(true);
        // Spans only receive taps when a LinkMovementMethod is set. Without it,
        // BuildVersionClickableSpan would never fire.
        mTitleView.setMovementMethod(LinkMovementMethod.getInstance());
        // Accessibility services read this description, which adds Build.VERSION.INCREMENTAL,
        // instead of the spanned title text.
        mTitleView.setContentDescription(content_description);

    }

    void updateLearnMoreView() {
        String learnMore = mContext.getString(R.string.current_software_version_learn_more);
        String content_description = mContext.getString(R.string.current_software_version_learn_more_link);
        SpannableString spannableString = mSpannableStringFactory.create(learnMore);

        // The span covers the whole string, so a tap anywhere on the text goes to
        // LearnMoreClickableSpan.
        spannableString.setSpan(mLearnMoreClickableSpan, 0, learnMore.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLearnMoreView.setText(spannableString, TextView.BufferType.SPANNABLE);
        mLearnMoreView.setClickable(true);
        mLearnMoreView.setMovementMethod(LinkMovementMethod.getInstance());
        mLearnMoreView.setContentDescription(content_description);
    }

    /**
     * The checks run in priority order. A sideload wins over any manifest, and a lone retryable OS
     * manifest wins over app manifests. The default summary is used when none of these apply.
     */
    public void summarize() {

        if ( mSideload != null ) {

            mSideloadSummarizer.summarize(mSummaryView, mSideload, mLastOsInstall);

        } else if (mManifestUtils.shouldSummarizeOSUpdate(mManifests)) {

            // The one retryable manifest is summarized; shouldSummarizeOSUpdate returns true only
            // when there is exactly one.
            mOSManifestSummarizer.summarize(mSummaryView, mManifestUtils.filterNonRetryableManifests(mManifests).get(0), mLastOsInstall);

        } else if (mManifestUtils.shouldShowAppManifest(mManifests)) {

            // The whole manifest list is passed along, not the filtered one, so
            // AppManifestSummarizer does its own selection.
            mAppManifestSummarizer.summarize(mSummaryView, mManifests, mLastOsInstall);

        } else {

            // This covers null manifests, no sideload, and any manifest mix that ManifestUtils
            // rejects.
            mDefaultSummarizer.updateSummary(mSummaryView, mLastOsInstall);
        }

    }

    @Override
    public void onStatusAvailable(Date lastCheck, Date lastOsInstall) {
        mLastOsInstall = lastOsInstall;
        summarize();
    }

    @Override
    public void onUpdateAvailable(Sideload sideload, List<UpdateManifest> manifests) {
        mSideload  = sideload;
        mManifests = manifests;
        summarize();
    }

}
