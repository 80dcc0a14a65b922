/*
 * Screen that shows one of three update views: sideload, update manifest, or the default
 * check-for-updates view. onCreate sets the layout, injects its fields from the application graph
 * extended with an activity module, restores OtaSync state and registers itself as a listener.
 * onStart and onStop start and stop syncing. Each onUpdateAvailable callback stores the latest
 * sideload and manifests and redraws the screen, hiding the other two views before showing the
 * chosen one.
 */
package com.amazon.settings.systemupdates;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.amazon.dcp.ota.Sideload;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.settings.systemupdates.checking.CheckForUpdatesViewManager;
import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.ota.OtaUpdateViewManager;
import com.amazon.settings.systemupdates.otalistening.OtaSync;
import com.amazon.settings.systemupdates.sideload.SideloadViewManager;
import com.amazon.settings.systemupdates.summary.SummaryWrapper;
import com.amazon.settings.systemupdates.util.ManifestUtils;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.List;

import javax.inject.Inject;

public class SystemUpdatesActivity extends ActionBarActivity
        implements OtaSync.UpdateListener {

    private static final String TAG = SystemUpdatesActivity.class.getSimpleName();

    @Inject
    SideloadViewManager mSideloadViewManager;

    @Inject
    OtaUpdateViewManager mOtaUpdateViewManager;

    @Inject
    DialogHelper mDialogHelper;

    @Inject
    CheckForUpdatesViewManager mCheckForUpdatesViewManager;

    @Inject
    OtaSync mOtaSync;

    @Inject
    SystemUpdatesActivityToolbar mSystemUpdatesActivityToolbar;

    @Inject
    SummaryWrapper mSummaryWrapper;

    @Inject
    ManifestUtils mManifestUtils;

    private List<UpdateManifest> mManifests;
    private Sideload mSideload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUpdatesLog.i(TAG, "onCreate");

        setContentView(R.layout.root_layout);

        /*
         * We create an activity-specific object graph extension, for injection specific
         * to this activity.
         */
        SystemUpdatesApplication systemUpdatesApplication = (SystemUpdatesApplication) getApplication();
        // Injection must come before any field use below, because every injected field is null
        // until this call returns.
        systemUpdatesApplication
                .mObjectGraph
                .plus(new SystemUpdatesActivityModule(this))
                .inject(this);

        // State is restored before the listener is registered and before onStart calls sync.
        mOtaSync.onRestoreSavedInstanceState(savedInstanceState);

        mSystemUpdatesActivityToolbar.setupToolbar(this);
        mSummaryWrapper.onCreate();

        mOtaSync.registerUpdateListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        SystemUpdatesLog.i(TAG, "onStart");

        // Paired with stop in onStop, so syncing follows each start and stop cycle of the
        // activity.
        mOtaSync.sync();
    }

    @Override
    public void onStop() {
        super.onStop();
        SystemUpdatesLog.i(TAG, "onStop");

        mOtaSync.stop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // OtaSync writes its own state into the same bundle that onCreate later hands back to
        // onRestoreSavedInstanceState.
        mOtaSync.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Dialog ids are resolved entirely by DialogHelper; the activity adds no cases of its own.
        return mDialogHelper.getDialog(id);
    }

    /**
     * A sideload takes priority: with a non-null sideload, the manifest list is never consulted.
     * Example: with a null sideload and manifests that ManifestUtils accepts, the manifest view is
     * shown; with a null sideload and rejected manifests, the default view is shown. The method is
     * synchronized on the activity so that two updates cannot interleave their hide and show
     * calls.
     */
    private synchronized void updateUI() {
        if (mSideload != null) {
            showSideloadView();
        } else if (mManifestUtils.shouldShowManifestView(mManifests)) {
            showManifestView();
        } else {
            showDefaultView();
        }
    }

    private void showSideloadView() {
        SystemUpdatesLog.i(TAG, "showSideloadView");
        hide(mCheckForUpdatesViewManager, mOtaUpdateViewManager);
        mSideloadViewManager.show();
    }

    private void showManifestView() {
        SystemUpdatesLog.i(TAG, "showManifestView");
        hide(mSideloadViewManager, mCheckForUpdatesViewManager);
        mOtaUpdateViewManager.show();
    }

    private void showDefaultView() {
        SystemUpdatesLog.i(TAG, "showCheckForUpdatesView");
        hide(mSideloadViewManager, mOtaUpdateViewManager);
        mCheckForUpdatesViewManager.show();
    }

    /**
     * Each show method passes the two views it does not show, so those are hidden before the
     * chosen one is shown.
     */
    private void hide(ViewManager... viewManagers) {
        for (ViewManager viewManager : viewManagers) {
            viewManager.hide();
        }
    }

    @Override
    public void onUpdateAvailable(final Sideload sideload, final List<UpdateManifest> manifests) {
        SystemUpdatesLog.i(
                TAG,
                String.format("onUpdateAvailable - sideload: %s, manifest: %s", sideload, manifests)
        );
        // Both fields are replaced together, so a null sideload in a later callback clears an
        // earlier one.
        mSideload = sideload;
        mManifests = manifests;
        updateUI();
    }
}
