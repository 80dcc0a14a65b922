/*
 * Runs one user-initiated update check off the UI thread and reports the outcome to a
 * CheckForUpdatesViewManager. The Factory is injected with a Provider, so each create call gets
 * its own OTAController. onPreExecute tells the view manager a check has started, and
 * doInBackground asks the controller for OS and app updates and closes it in every case.
 * onPostExecute hands the resulting list back on the UI thread, or null when the check failed.
 */
package com.amazon.settings.systemupdates.checking;

import android.os.AsyncTask;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.OTAUnavailableException;
import com.amazon.dcp.ota.UpdateCheckReason;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateType;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

class CheckForUpdatesTask extends AsyncTask<Void, Void, List<UpdateManifest>> {
    private static final String TAG = CheckForUpdatesTask.class.getSimpleName();

    private final OTAController mOtaController;
    private final CheckForUpdatesViewManager mCheckForUpdatesViewManager;

    private CheckForUpdatesTask(OTAController otaController, CheckForUpdatesViewManager checkForUpdatesViewManager) {
        mOtaController = otaController;
        mCheckForUpdatesViewManager = checkForUpdatesViewManager;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mCheckForUpdatesViewManager.onPreExecute();
    }

    @Override
    protected List<UpdateManifest> doInBackground(Void... params) {
        try {
            return mOtaController.checkForUpdates(UpdateCheckReason.UserInitiated, UpdateType.OS, UpdateType.App);
        }
        catch (OTAUnavailableException e) {
            SystemUpdatesLog.e(TAG, "Error retrieving updates", e);
        }
        finally {
            // This runs whether the check returns or throws, so the one controller this task owns
            // is released either way.
            mOtaController.close();
        }

        // This is reached only after an OTAUnavailableException; the view manager treats the null
        // result as a failed check.
        return null;
    }

    @Override
    protected void onPostExecute(List<UpdateManifest> result) {
        super.onPostExecute(result);
        mCheckForUpdatesViewManager.onPostExecute(result);
    }

    static class Factory {
        private final Provider<OTAController> mOtaControllerProvider;

        @Inject
        public Factory(Provider<OTAController> otaController) {
            mOtaControllerProvider = otaController;
        }

        public CheckForUpdatesTask create(CheckForUpdatesViewManager checkForUpdatesViewManager) {
            return new CheckForUpdatesTask(mOtaControllerProvider.get(), checkForUpdatesViewManager);
        }
    }
}
