package amazon.fluid.util;

import amazon.fluid.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Creates the dialogs that the fluid controls share.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * Creates the dialog telling the user that there is no network connection. Its one button
     * closes it.
     *
     * @param context The context to create the dialog in.
     * @return The dialog, not yet shown.
     */
    public static Dialog createNoWifiDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.f_no_wifi_dialog_title)
                .setMessage(R.string.f_no_wifi_dialog_message)
                .setPositiveButton(R.string.f_no_wifi_dialog_button, null)
                .create();
    }
}
