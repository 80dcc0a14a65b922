/*
 * Drives the check-for-updates row of the system-updates screen: a titled button with a summary
 * line. A click starts a CheckForUpdatesTask built by the injected factory. The task calls back
 * into onPreExecute and onPostExecute to disable the button, show progress and then show the
 * outcome, and a non-empty result is passed on by calling OtaSync.sync. Separately, OtaSync calls
 * onStatusAvailable with the last check date, which becomes the summary text. mCheckForUpdatesTask
 * is non-null only while a check is running, which keeps to one check at a time.
 */
package com.amazon.settings.systemupdates.checking;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.settings.systemupdates.R;
import com.amazon.settings.systemupdates.ViewManager;
import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.dialogs.OtaDialog;
import com.amazon.settings.systemupdates.otalistening.OtaSync;
import com.amazon.settings.systemupdates.util.SystemUpdateUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class CheckForUpdatesViewManager implements View.OnClickListener, ViewManager, OtaSync.OtaStatusListener {

    private static final String TAG = CheckForUpdatesViewManager.class.getSimpleName();
    private final CheckForUpdatesTask.Factory mCheckForUpdatesTaskFactory;
    private final Context mContext;
    private final DialogHelper mDialogHelper;
    private final Button mButton;
    private final TextView mSummaryView;
    private final View mRootView;
    private final OtaSync mOtaSync;
    private CheckForUpdatesTask mCheckForUpdatesTask;
    private final SystemUpdateUtils mSystemUpdateUtils;

    @Inject
    CheckForUpdatesViewManager(Activity activity, CheckForUpdatesTask.Factory checkForUpdatesTaskFactory,
            OtaSync otaSync, SystemUpdateUtils systemUpdateUtils, DialogHelper dialogHelper) {
        mContext = activity;
        mCheckForUpdatesTaskFactory = checkForUpdatesTaskFactory;
        mOtaSync = otaSync;
        mSystemUpdateUtils = systemUpdateUtils;
        mDialogHelper = dialogHelper;

        // The activity's layout must already be set, because findViewById returns null otherwise
        // and the next line fails.
        mRootView = activity.findViewById(R.id.check_for_updates_container);
        mRootView.setVisibility(View.VISIBLE);

        mButton = (Button) mRootView.findViewById(R.id.button_wrapper_button);
        mButton.setText(R.string.check_now_title);
        mButton.setOnClickListener(this);
        mButton.setEnabled(true);

        ((TextView) mRootView.findViewById(R.id.button_wrapper_title)).setText(R.string.updates);

        mSummaryView = (TextView) mRootView.findViewById(R.id.button_wrapper_summary);
        mSummaryView.setText("");

        // Registration happens in the constructor, so the status listener is active as soon as the
        // object exists.
        mOtaSync.registerOtaStatusListener(this);
    }

    private void setLastCheckDate(Date lastCheckDate) {
        String date;
        if (lastCheckDate == null) {
            date = "<Null Date in last check>";
        }
        else {
            date = DateUtils.formatDateTime(mContext, lastCheckDate.getTime(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        }
        String summaryText;
        // A null date and empty formatted text both fall back to the never-checked summary.
        // Otherwise the formatted date, time and year fill check_now_summary's argument.
        if (TextUtils.isEmpty(date) || lastCheckDate == null) {
            summaryText = mContext.getString(R.string.never_checked_summary);
        }
        else {
            summaryText = mContext.getString(R.string.check_now_summary, date);
        }
        mSummaryView.setText(summaryText);

    }

    @Override
    public void onClick(View view) {
        // Clicks while a task is still running are ignored, because the field is cleared only in
        // onPostExecute. A fresh task is made each time because an AsyncTask can execute only
        // once.
        if (mCheckForUpdatesTask == null) {
            if (mSystemUpdateUtils.isNetworkConnected()) {
                mCheckForUpdatesTask = mCheckForUpdatesTaskFactory.create(this);
                mCheckForUpdatesTask.execute();
            }
            else {
                mDialogHelper.showDialog(OtaDialog.NETWORK_NOT_CONNECTED);
            }
        }
    }

    void onPreExecute() {
        mButton.setEnabled(false);
        mSummaryView.setText(R.string.checking_now_summary);
    }

    void onPostExecute(List<UpdateManifest> result) {
        // The field is cleared first, so the next click can start a new check whatever the
        // outcome.
        mCheckForUpdatesTask = null;
        // A null result means doInBackground caught an OTAUnavailableException, so the button
        // offers a retry.
        if (result == null) {
            mSummaryView.setText(R.string.check_for_updates_failed);
            mButton.setText(R.string.retry_title);
        }
        else if (result.isEmpty()) {
            mSummaryView.setText(R.string.no_update_summary);
            mButton.setText(R.string.check_now_title);
        }
        else {
            mButton.setText(R.string.check_now_title);
            mOtaSync.sync();
        }

        // The button is re-enabled in all three cases, undoing onPreExecute.
        mButton.setEnabled(true);
    }

    @Override
    public void hide() {
        mRootView.setVisibility(View.GONE);
    }

    public void show() {
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStatusAvailable(Date lastCheck, Date lastUpdate) {
        setLastCheckDate(lastCheck);
    }
}
