/*
 * Runs a sideload install off the UI thread and reports the outcome through dialogs. The Factory
 * holds providers and builds a new task for a SideloadViewManager, fetching a DialogHelper and an
 * OTAController at that moment. onPreExecute disables the manager's button and shows a progress
 * dialog, doInBackground installs the manager's current Sideload and hands back any exception, and
 * onPostExecute removes the progress dialog, lets the manager re-enable its button and clear its
 * task, then maps the exception to an error dialog.
 */
package com.amazon.settings.systemupdates.sideload;

import android.os.AsyncTask;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.OTASideloadException;
import com.amazon.settings.systemupdates.dialogs.DialogHelper;
import com.amazon.settings.systemupdates.dialogs.OtaDialog;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * An async task responsible for triggering the sideload install from the Sideload UI view.
 */
class InstallSideloadTask extends AsyncTask<Void, Void, Exception> {
    private final DialogHelper mDialogHelper;
    private final OTAController mOtaController;
    private final SideloadViewManager mSideloadViewManager;

    private InstallSideloadTask(DialogHelper dialogHelper,
                        OTAController otaController,
                        SideloadViewManager sideloadViewManager) {
        mDialogHelper = dialogHelper;
        mOtaController = otaController;
        mSideloadViewManager = sideloadViewManager;
    }

    @Override
    protected void onPreExecute() {
        mSideloadViewManager.onPreExecute();
        mDialogHelper.showDialog(OtaDialog.VERIFICATION_PROGRESS);
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        try {
            // The Sideload is read when the task runs, so whatever the manager last received
            // through its update listener is what gets installed.
            mOtaController.installSideload(mSideloadViewManager.getSideload());
        }
        catch (Exception exception) {
            // Returning the exception carries it to onPostExecute on the UI thread, where dialogs
            // can be shown; a null result means the install call returned without throwing.
            return exception;
        }
        finally {
            // Runs on both the success and failure paths, before the result is handed back.
            mOtaController.close();
        }

        return null;
    }

    @Override
    public void onPostExecute(Exception exception) {
        // The progress dialog is removed first so any error dialog shown below replaces it; a null
        // exception leaves no dialog open.
        mDialogHelper.removeDialog(OtaDialog.VERIFICATION_PROGRESS);
        mSideloadViewManager.onPostExecute();

        // Only OTASideloadException carries an error type to map; any other non-null exception
        // shows the generic unknown error dialog.
        if (exception instanceof OTASideloadException) {
            handleSideloadException(((OTASideloadException) exception).getErrorType());
        } else if (exception != null) {
            mDialogHelper.showDialog(OtaDialog.UNKNOWN_ERROR);
        }
    }

    void handleSideloadException(OTASideloadException.ErrorType sideloadError) {
        switch(sideloadError) {
            case InvalidSignature:
                mDialogHelper.showDialog(OtaDialog.INVALID_SIGNATURE_ERROR);
                break;

            case Downgrade:
                mDialogHelper.showDialog(OtaDialog.DOWNGRADE_ERROR);
                break;

            case InvalidFile:
                mDialogHelper.showDialog(OtaDialog.INVALID_FILE_ERROR);
                break;

            case FileNotFound:
                mDialogHelper.showDialog(OtaDialog.FILE_NOT_FOUND_ERROR);
                break;

            case LowBatt:
                mDialogHelper.showDialog(OtaDialog.LOW_BATTERY);
                break;

            case NotEnoughDiskSpace:
                mDialogHelper.showDialog(OtaDialog.NOT_ENOUGH_DISK_SPACE_ERROR);
                break;

            // Error types without a dedicated dialog fall back to the unknown error dialog.
            default:
                mDialogHelper.showDialog(OtaDialog.UNKNOWN_ERROR);
        }
    }

    /** {@link InstallSideloadTask} factory that supports injected dependencies. */
    static class Factory {
        private final Provider<DialogHelper> mDialogHelperProvider;
        private final Provider<OTAController> mOtaControllerProvider;

        @Inject
        public Factory(
                Provider<DialogHelper> dialogHelperProvider,
                Provider<OTAController> otaControllerProvider){
            mDialogHelperProvider = dialogHelperProvider;
            mOtaControllerProvider = otaControllerProvider;
        }

        /** Creates an InstallSideloadTask for the given SideloadViewManager */
        public InstallSideloadTask create(SideloadViewManager sideloadViewManager) {
            // A fresh task per call is needed because an AsyncTask instance can be executed only
            // once.
            return new InstallSideloadTask(
                    mDialogHelperProvider.get(), mOtaControllerProvider.get(), sideloadViewManager);
        }
    }

}
