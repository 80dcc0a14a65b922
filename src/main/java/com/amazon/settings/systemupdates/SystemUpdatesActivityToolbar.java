package com.amazon.settings.systemupdates;

import android.support.v7.app.ActionBarActivity;

import javax.inject.Inject;

/**
 * Sets up the action bar of the system updates screen.
 */
public class SystemUpdatesActivityToolbar {

    @Inject
    public SystemUpdatesActivityToolbar() {
    }

    /**
     * Gives the activity's action bar the system updates title.
     */
    public void setupToolbar(ActionBarActivity activity) {
        activity.getSupportActionBar().setTitle(R.string.system_updates);
    }
}
