/*
 * Supplies activity-level values for the graph, all derived from the single SystemUpdatesActivity
 * passed in: the activity itself under two types, its ContentResolver, and a freshly built
 * OTAController on each call.
 */
package com.amazon.settings.systemupdates;

import android.app.Activity;
import android.content.ContentResolver;

import com.amazon.dcp.ota.OTAController;

public class SystemUpdatesActivityModule {

    private final SystemUpdatesActivity mActivity;

    public SystemUpdatesActivityModule(SystemUpdatesActivity activity) {
        mActivity = activity;
    }

    public Activity provideActivity() {
        return mActivity;
    }

    public SystemUpdatesActivity provideSystemUpdatesActivity() {
        return mActivity;
    }

    public OTAController provideOtacontroller() {
        return new OTAController(mActivity);
    }

    public ContentResolver provideContentResolver() {
        return mActivity.getContentResolver();
    }
}
