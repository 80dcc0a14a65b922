package com.amazon.settings.systemupdates.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import javax.inject.Inject;

/**
 * This class is responsible for creating and showing dialog boxes displayed during system updates.
 */
public class DialogHelper {
    private static final String TAG = DialogHelper.class.getSimpleName();
    private final Activity mActivity;

    /**
     * Initializes helper with related activity.
     *
     * @param activity
     *      related activity
     */
    @Inject
    public DialogHelper(final Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the given dialog box on the related activity.
     *
     * @param dialogToShow
     *      dialog box to show on activity
     */
    public void showDialog(final OtaDialog dialogToShow) {
        SystemUpdatesLog.i(TAG, "Showing Dialog: " + dialogToShow);
        // The dialog id is the enum ordinal, so getDialog must decode ids with the same
        // ordinal-to-constant mapping.
        mActivity.showDialog(dialogToShow.ordinal());
    }

    /**
     * Removes the given dialog box from the dialog box list of related activity.
     *
     * @param dialogToCancel
     *      the dialog that should be canceled.
     */
    public void removeDialog(final OtaDialog dialogToCancel) {
        mActivity.removeDialog(dialogToCancel.ordinal());
    }

    /**
     * Creates the dialog whose id is the ordinal of an {@link OtaDialog}.
     */
    public Dialog getDialog(final int id) {
        // Reverses the ordinal mapping from showDialog. An id outside the range of OtaDialog
        // constants throws ArrayIndexOutOfBoundsException. Each call builds a fresh dialog.
        return OtaDialog.values()[id].create(mActivity);
    }

    /**
     * Implemented by the enum that represent the different dialog boxes options.
     */
    interface DialogFactory {

        /**
         * Creates a new dialog box based with given context.
         *
         * @param context
         *      context to initialize dialog with
         * @return a new dialog box
         */
        Dialog create(Context context);
    }

}
