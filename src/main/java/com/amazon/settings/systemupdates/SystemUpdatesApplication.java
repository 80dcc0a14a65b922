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
        // The previous default handler is not chained; the exception is only logged.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                SystemUpdatesLog.wtf(TAG, "Uncaught exception in SystemUpdatesUI on thread: " + thread.getName(), ex);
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
