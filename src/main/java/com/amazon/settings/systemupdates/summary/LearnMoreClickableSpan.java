package com.amazon.settings.systemupdates.summary;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import javax.inject.Inject;

/**
 * Sub-class of ClickableSpan that launches Customer Service to show
 * the Learn More Page.
 */
public class LearnMoreClickableSpan extends ClickableSpan {

    private final Context mContext;

    private final SummarizerUtilities mSummarizerUtilities;

    @Inject
    LearnMoreClickableSpan(Context context, SummarizerUtilities summarizerUtilities) {

        mContext = context;

        mSummarizerUtilities = summarizerUtilities;
    }

    /**
     * Called when the user clicks on the LearnMoreSpan, will launch the Customer Service Page.
     * @param view The view that the user is clicking on.
     */
    @Override
    public void onClick(View view) {
        // Every whitespace run is removed, not only the outer ones, e.g. "A B 2" becomes "AB2".
        String formattedBuildMarketingVersion = mSummarizerUtilities.getCurrentBuildMarketingVersion()
                .replaceAll("\\s+","");
        Intent helpIntent = new Intent("com.amazon.kindle.otter.csapp.ACTION_LAUNCH_CS_APP");
        helpIntent.putExtra("ApplicationName", "SettingsSecureHelper");
        helpIntent.putExtra("ApplicationVersion", "1.0");
        // The format of ApplicationHelpContext is "Amazon" followed by
        // the build marketing version with all whitespaces removed.
        helpIntent.putExtra("ApplicationHelpContext", "Amazon" + formattedBuildMarketingVersion);
        // CLEAR_TOP brings an existing instance forward instead of stacking a new one on top of
        // it.
        helpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed in case mContext is not an Activity; starting an activity from a
        // non-Activity context without it throws.
        helpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(helpIntent);
    }

    /**
     * This makes sure that the Clickable text won't have an underline
     * @param tp the TextPaint which is used to format the Text.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        // super applies the default link styling first; only the underline is then removed, so the
        // link colour stays.
        super.updateDrawState(tp);

        tp.setUnderlineText(false);
    }
}
