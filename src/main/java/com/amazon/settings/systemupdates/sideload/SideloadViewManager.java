package com.amazon.settings.systemupdates.sideload;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.dcp.ota.Sideload;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.settings.systemupdates.R;
import com.amazon.settings.systemupdates.ViewManager;
import com.amazon.settings.systemupdates.otalistening.OtaSync;

import java.util.List;

import javax.inject.Inject;

/**
 * SideloadViewManager manages the Sideload UI view. It is responsible for:
 * 1) Updating the view from incoming OTA Sideload information
 * 2) Triggering the InstallSideloadTask and responding to its execution events
 */

public class SideloadViewManager implements View.OnClickListener, ViewManager, OtaSync.UpdateListener {

    private final Activity mActivity;
    private final InstallSideloadTask.Factory mInstallSideloadTaskFactory;
    private final OtaSync mOtaSync;
    private final View mRoot;
    private final Button mButton;

    private Sideload mSideload;
    private InstallSideloadTask mInstallSideloadTask;

    @Inject
    SideloadViewManager(Activity activity, InstallSideloadTask.Factory installSideloadTaskFactory,
                        OtaSync otaSync) {
        mActivity = activity;
        mInstallSideloadTaskFactory = installSideloadTaskFactory;
        mOtaSync = otaSync;
        // The activity's layout must already contain sideload_update_container; otherwise
        // findViewById returns null and the lookups below throw.
        mRoot = activity.findViewById(R.id.sideload_update_container);

        TextView summary = (TextView)mRoot.findViewById(R.id.button_wrapper_summary);
        summary.setText(R.string.install_update_summary);

        TextView title = (TextView)mRoot.findViewById(R.id.button_wrapper_title);
        title.setText(R.string.updates);

        mButton = (Button)mRoot.findViewById(R.id.button_wrapper_button);
        mButton.setText(R.string.update_title);
        mButton.setOnClickListener(this);
        mButton.setEnabled(true);
        // The view starts visible with the button enabled; hide and show only toggle visibility.
        mRoot.setVisibility(View.VISIBLE);

        // Until the first update callback sets mSideload, clicks do nothing.
        mOtaSync.registerUpdateListener(this);
    }

    Sideload getSideload() {
        return mSideload;
    }

    @Override
    public void hide() {
        mRoot.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Do nothing if an install is already running or there is no active Sideload.
        if (mInstallSideloadTask == null && mSideload != null) {
            // An AsyncTask can run only once, so each click creates a new one. A non-null
            // mInstallSideloadTask marks an install in progress.
            mInstallSideloadTask = mInstallSideloadTaskFactory.create(this);
            mInstallSideloadTask.execute();
        }
    }

    /** Updates the UI in response to the execution of InstallSideloadTask. */
    public void onPreExecute() {
        // Keeps the button disabled for the whole install.
        mButton.setEnabled(false);
    }

    /** Updates the UI in response to the execution of InstallSideloadTask. */
    public void onPostExecute() {
        mButton.setEnabled(true);
        // Clearing the task lets the next click start a new install.
        mInstallSideloadTask = null;
    }

    public void show() {
        mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateAvailable(Sideload sideload, List<UpdateManifest> manifests) {
        // Only the latest Sideload is kept; the manifest list is ignored here.
        mSideload = sideload;
    }
}
