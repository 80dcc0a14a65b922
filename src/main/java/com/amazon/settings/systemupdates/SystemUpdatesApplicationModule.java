/*
 * Exposes the application object to the graph as its Context and uses it to look up the system
 * NotificationManager. Both methods are annotated as singletons, so the graph reuses one instance
 * of each.
 */
package com.amazon.settings.systemupdates;

import android.app.NotificationManager;
import android.content.Context;

import javax.inject.Singleton;

public class SystemUpdatesApplicationModule {

    private final Context mOtaApplication;

    public SystemUpdatesApplicationModule(SystemUpdatesApplication context) {
        mOtaApplication = context;
    }

    @Singleton
    public Context provideContext() {
        return mOtaApplication;
    }

    @Singleton
    public NotificationManager provideNotificationManager() {
        return mOtaApplication.getSystemService(NotificationManager.class);
    }
}
