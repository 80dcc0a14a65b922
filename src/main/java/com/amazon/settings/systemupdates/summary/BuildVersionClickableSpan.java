package com.amazon.settings.systemupdates.summary;

import android.graphics.Color;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.amazon.android.provider.SettingsSecureHelper;
import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.dialogs.OtaDialog;

import javax.inject.Inject;

/**
 * ClickableSpan for the build version text. If Explore by Touch is enabled, this
 * does not do anything.
 */
public class BuildVersionClickableSpan extends ClickableSpan {

    private final DialogHelper mDialogHelper;
    private final SettingsSecureHelper mSettingsHelper;

    @Inject
    BuildVersionClickableSpan(DialogHelper dialogHelper, SettingsSecureHelper settingsHelper) {
        mDialogHelper = dialogHelper;
        mSettingsHelper = settingsHelper;
    }

    /**
     * Method to determine whether explore by touch is enabled or not.
     * If this is enabled we won't show details.
     */
    boolean isTouchExplorationEnabled() {
        // The setting defaults to 0 when absent, so only an explicit 1 counts as enabled.
        return mSettingsHelper.getInt(Settings.Secure.TOUCH_EXPLORATION_ENABLED, 0) == 1;
    }

    /**
     * Called when the user clicks on the Build Version Text
     * @param view The view that has been clicked
     */
    @Override
    public void onClick(View view) {
        // With touch exploration on, a click does nothing.
        if (!isTouchExplorationEnabled()) {
            mDialogHelper.showDialog(OtaDialog.BUILD_VERSION);
        }
    }

    /**
     * Draws the clickable text in white and without an underline.
     * @param tp the TextPaint which is used to format the Text.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        // super applies the default link styling first; the lines after it override the underline
        // and colour.
        super.updateDrawState(tp);

        tp.setUnderlineText(false);
        tp.setColor(Color.WHITE);
    }
}
