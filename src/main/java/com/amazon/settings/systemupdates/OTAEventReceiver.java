/*
 * Broadcast receiver that first asks the application to inject its SystemNotifications field on
 * every broadcast. It then shows the update-success notification when the action is the
 * install-success action, and logs any other action as a warning.
 */
package com.amazon.settings.systemupdates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import javax.inject.Inject;

public class OTAEventReceiver extends BroadcastReceiver {

    public static final String TAG = OTAEventReceiver.class.getName();

    @Inject
    SystemNotifications mSystemNotifications;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((SystemUpdatesApplication) context.getApplicationContext()).inject(this);

        // A null intent or null action returns quietly, without the unknown-action warning.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        switch (intent.getAction()) {
            case "com.amazon.device.software.ota.INSTALL_SUCCESS":
                mSystemNotifications.showOSUpdateSuccessNotification();
                break;
            default:
                SystemUpdatesLog.w(TAG, "onReceive got intent with unknown action");
                break;
        }
    }
}
