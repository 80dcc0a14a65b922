package com.amazon.settings.systemupdates;

import android.app.Application;

import com.amazon.settings.systemupdates.util.SystemUpdatesLog;

import dagger.ObjectGraph;

public class SystemUpdatesApplication extends Application {

    private static final String TAG = SystemUpdatesApplication.class.getName();
    protected ObjectGraph mObjectGraph;

    @Override
    public void onCreate() {
        // Installed before the graph is built, so failures during graph creation are also logged.
        // The exception is logged, then handed on to the previous default handler.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                SystemUpdatesLog.wtf(TAG, "Uncaught exception in SystemUpdatesUI on thread: " + thread.getName(), ex);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, ex);
                }
            }
        });

        // Keeps a graph that was assigned before onCreate, since the field is protected.
        if (mObjectGraph == null) {
            mObjectGraph = ObjectGraph.create(new SystemUpdatesApplicationModule(this));
        }
    }

    /**
     * Requires onCreate to have run first; until then mObjectGraph is null and this throws
     * NullPointerException.
     */
    public void inject(Object object) {
        mObjectGraph.inject(object);
    }
}
