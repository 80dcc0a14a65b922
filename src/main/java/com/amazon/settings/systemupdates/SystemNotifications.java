/*
 * Builds and posts a notification announcing a completed OS update. The version string from
 * SystemUpdateUtils feeds both the notification text and a help-context extra on the launch
 * intent. Tapping the notification starts that intent as an activity through a PendingIntent. A
 * notification channel is registered before posting, and the notification is posted under a fixed
 * id.
 */
package com.amazon.settings.systemupdates;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.amazon.settings.systemupdates.util.SystemUpdateUtils;
import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import javax.inject.Inject;

/**
 * This class shows a notification to the user when an OS update is successful.
 */
public class SystemNotifications {
    private static final String TAG = SystemNotifications.class.getName();
    private final Context mContext;
    private final NotificationManager mNotificationManager;
    private final SystemUpdateUtils mSystemUpdateUtils;

    @Inject
    public SystemNotifications(
            Context context,
            NotificationManager notificationManager,
            SystemUpdateUtils systemUpdateUtils
    ) {
        this.mContext = context;
        this.mNotificationManager = notificationManager;
        this.mSystemUpdateUtils = systemUpdateUtils;
    }

    public void showOSUpdateSuccessNotification() {
        Notification.Builder builder = new Notification.Builder(mContext);
        Resources res = mContext.getResources();
        String fireOSMarketingVersion = mSystemUpdateUtils.getBuildMarketingVersion();

        // Example: if getBuildMarketingVersion returns "5", the help-context extra below is the
        // fixed prefix followed by "5", and the same "5" fills the placeholder in the notification
        // text.
        final Intent launchIntent =
                new Intent("com.amazon.kindle.otter.csapp.ACTION_LAUNCH_CS_APP");
        launchIntent.putExtra("ApplicationHelpContext",
                String.format("AmazonFireOS%s", fireOSMarketingVersion));

        //Content text shown on the expanded notification
        String contentText =
                String.format(
                        res.getString(R.string.os_update_notification_text), fireOSMarketingVersion
                )
                + ' '
                + res.getString(R.string.learn_more);

        // Request code 0 with FLAG_UPDATE_CURRENT means a later call reuses the same PendingIntent
        // and replaces its extras with the current version string.
        final PendingIntent pendingIntent =
                PendingIntent.getActivity(mContext, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        builder.setContentTitle(res.getString(R.string.os_update_notification_title))
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentText(contentText)
                .setStyle(new Notification.BigTextStyle().bigText(contentText))
                .setSmallIcon(R.drawable.ic_settings);
        // This manager is fetched from the context, separate from the injected one: the channel is
        // created on this one, while the notification is posted through the injected manager.
        NotificationManager manager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Create a channel.
        String CHANNEL_ID = "1";
        CharSequence name = "my_channel";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        // Add the channel.
        manager.createNotificationChannel(mChannel);
        // The builder's channel id must match the id of the channel just created, since on
        // platform levels that have notification channels a notification needs an existing
        // channel.
        builder.setChannelId(CHANNEL_ID);

        SystemUpdatesLog.d(TAG,
                String.format("OS Success notification launched. intent: %s", launchIntent));

        // Using the fixed id 1 means each call replaces the notification from a previous call
        // rather than adding another.
        mNotificationManager.notify(1, builder.build());
    }
}
