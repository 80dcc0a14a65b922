package com.amazon.settings.systemupdates.dialogs;

import amazon.fluid.util.DialogFactory;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.amazon.android.os.ota.DeviceInfo;
import com.amazon.settings.systemupdates.AmazonProgressDialog;
import com.amazon.settings.systemupdates.R;

/**
 * Enum that define the different dialog boxes that can be displayed in the OTA context.
 * Each item in the enum defines how the dialog box should be constructed.
 */
public enum OtaDialog implements DialogHelper.DialogFactory {

    /**
     * Shown when verification / startup is in progress and no other dialog is currently showing.
     */
    VERIFICATION_PROGRESS {
        @Override
        public Dialog create(final Context context) {
            AmazonProgressDialog progressDialog = new AmazonProgressDialog(context);
            progressDialog.setIsFullScreenMode(true);
            progressDialog.setIsSoftKeysHidden(true);
            progressDialog.setTitle(R.string.system_updates);
            progressDialog.setMessage(context.getString(R.string.system_updates_verification_summary));
            // The dialog can't be dismissed by back or by an outside touch, so it stays until code
            // dismisses or removes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            return progressDialog;
        }
    },
    /**
     * Shown when update requires a higher battery level and alerts user to connect charger.
     */
    LOW_BATTERY {
        @Override
        public Dialog create(final Context context) {
            // The required level is scaled to a whole percentage for the message, e.g. 0.25F
            // becomes 25.
            int minRequiredBatteryLevel = Math.round(DeviceInfo.REQ_BATTERY_LEVEL * 100.0F);
            // Back cancels the dialog, and the negative button does the same thing.
            return new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.insufficient_battery_error_for_system_update,
                            minRequiredBatteryLevel)).setCancelable(true).setNegativeButton(R.string.low_battery_dialog_cancel,
                            new CancelDialogOnClickListener()).setTitle(R.string.sys_updates).create();
        }
    },
    /**
     * Network not connected
     */
    NETWORK_NOT_CONNECTED {
        @Override
        public Dialog create(Context context) {
            return DialogFactory.createNoWifiDialog(context);
        }
    },
    /**
     * Displays version name dialog.
     */
    BUILD_VERSION {
        @Override
        public Dialog create(final Context context) {
            // The message shows the incremental build number, then Build.DISPLAY on its own line.
            return new AlertDialog.Builder(context)
                    .setTitle(R.string.build_version_dialog_title)
                    .setMessage(context.getString(R.string.build_version_dialog_message, Build.VERSION.INCREMENTAL) + "\n" + Build.DISPLAY)
                    .setPositiveButton(context.getString(R.string.ok), new CancelDialogOnClickListener())
                    .create();
        }
    },
    /**
     * Downgrade attempt error.
     */
    DOWNGRADE_ERROR {
        @Override
        public Dialog create(Context context) {
            return getErrorDialog(context, R.string.sideload_downgrade_error);
        }
    },
    /**
     * File not found error.
     */
    FILE_NOT_FOUND_ERROR {
        @Override
        public Dialog create(Context context) {
            return getErrorDialog(context, R.string.sideload_filenotfound_error);
        }
    },
    /**
     * Invalid file error.
     */
    INVALID_FILE_ERROR {
        @Override
        public Dialog create(Context context) {
            return getErrorDialog(context, R.string.sideload_invalid_error);
        }
    },
    /**
     * Invalid signature error.
     */
    INVALID_SIGNATURE_ERROR {
        @Override
        public Dialog create(Context context) {
            return getErrorDialog(context, R.string.sideload_invalidsignature_error);
        }
    },
    /**
     * Not enough disk space error.
     */
    NOT_ENOUGH_DISK_SPACE_ERROR {
        @Override
        public Dialog create(Context context) {
            return getErrorDialog(context, R.string.sideload_notenoughdiskspace_error);
        }
    },
    /**
     * Shows message for both failed low battery and low disk space failures.
     */
    LOW_BATTERY_AND_LOW_DISK_SPACE_ERROR {
        @Override
        public Dialog create(final Context context) {
            final int minRequiredBatteryLevel = Math.round(DeviceInfo.REQ_BATTERY_LEVEL * 100.0F);

            // The battery percentage is derived the same way as in LOW_BATTERY, and a blank line
            // separates it from the disk space text.
            StringBuilder message = new StringBuilder(context.getString(R.string.insufficient_battery_error_for_system_update,
                    minRequiredBatteryLevel));
            message.append("\n\n");
            message.append(context.getString(R.string.sideload_notenoughdiskspace_error));

            return new AlertDialog.Builder(context).setMessage(message.toString()).setCancelable(true).setNegativeButton(
                    R.string.low_battery_dialog_cancel,
                    new CancelDialogOnClickListener()).setTitle(R.string.sys_updates)
                    .create();
        }
    },
    /**
     * Shows error dialog for non retryable error.
     */
    NON_RETRYABLE_UPDATE {
        @Override
        public Dialog create(final Context context) {
            // Only cancelling is offered here, because this error is not retryable.
            return new AlertDialog.Builder(context).setMessage(context.getString(R.string.corrupt_binary_file_non_retryable)).setCancelable(true).setNegativeButton(
                    R.string.corrupt_binary_file_cancel,
                    new CancelDialogOnClickListener()).setTitle(R.string.sys_updates)
                    .create();
        }
    },
    /**
     * Unknown error.
     */
    UNKNOWN_ERROR {
        @Override
        public Dialog create(Context context) {
            return getErrorDialog(context, R.string.unknown_error);
        }
    },
    /**
     * Declaration order fixes each constant's ordinal, which is the dialog id handed to the
     * Activity.
     */
    ;

    /**
     * Creates an error dialog with proper title and provided error message.
     *
     * @param error
     *      error message to display on dialog
     * @return a new dialog box
     */
    private static Dialog getErrorDialog(final Context context, final int error) {
        // All sideload errors share the alert icon, the failure title and a single close button.
        // Only the message differs.
        return new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.update_failed_dialog_title)
                .setMessage(context.getString(error))
                .setPositiveButton(R.string.close, new CancelDialogOnClickListener())
                .create();
    }

    /**
     * Cancels current dialog.
     */
    private static class CancelDialogOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialogInterface,
                final int which) {
            // cancel() also dismisses the dialog and runs any cancel listener, so closing by
            // button behaves like pressing back.
            dialogInterface.cancel();
        }
    }

}
