package com.amazon.settings.systemupdates;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * This class works in the following way:
 * When full screen mode is enabled it enables full screen mode and hides the status bar.
 * When hide soft keys is enabled then it also hides the soft keys in immersive mode.
 */
public class AmazonProgressDialog extends ProgressDialog {
    private boolean mIsFullScreenMode;
    private boolean mIsSoftKeysHidden;

    public AmazonProgressDialog(Context context) {
        super(context);
    }

    /**
     * The flags are read only here. The setters take effect only if they are called before the
     * dialog is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mIsFullScreenMode) {
            enableFullScreenMode();
        }
        if (mIsSoftKeysHidden) {
            hideSoftKeys();
        }
    }

    private void enableFullScreenMode() {
        // This looks up the android.R.id.progress view, and the UI flags are applied to that view.
        View progressView = this.findViewById(android.R.id.progress);
        int uiOptions = progressView.getSystemUiVisibility();
        // OR keeps any flags already set on the view.
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        progressView.setSystemUiVisibility(uiOptions);
    }

    private void hideSoftKeys() {
        View progressView = this.findViewById(android.R.id.progress);
        int uiOptions = progressView.getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // IMMERSIVE keeps navigation hidden until the user swipes from the edge. Without it, any
        // touch brings the navigation back.
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        progressView.setSystemUiVisibility(uiOptions);
    }

    public void setIsFullScreenMode(boolean isFullScreenMode) {
        mIsFullScreenMode = isFullScreenMode;
    }

    public void setIsSoftKeysHidden(boolean isHidden) {
        mIsSoftKeysHidden = isHidden;
    }
}
