package com.amazon.settings.systemupdates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateType;
import com.amazon.settings.systemupdates.dialogs.OtaDialog;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Test helpers: a device state for the OTA stand-in, the screen started on it, and what it shows.
 * States are JSON with single quotes.
 */
final class Screen {

    private Screen() {
    }

    /** Points the OTA stand-in at a new state file holding the given state. */
    static void useState(TemporaryFolder folder, String state) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), state.getBytes(StandardCharsets.UTF_8));
        System.setProperty("ota.state", file.getPath());
    }

    /** Starts the screen on the given device state and waits until the sync has landed. */
    static ActivityController<SystemUpdatesActivity> open(TemporaryFolder folder, String state) throws Exception {
        useState(folder, state);
        ActivityController<SystemUpdatesActivity> controller = Robolectric.buildActivity(SystemUpdatesActivity.class).setup();
        SystemUpdatesStart.settle();
        return controller;
    }

    /** The device's active manifests for the given state. */
    static List<UpdateManifest> manifests(TemporaryFolder folder, String state) throws Exception {
        useState(folder, state);
        return new OTAController(RuntimeEnvironment.getApplication()).getActiveUpdates(UpdateType.values());
    }

    static boolean shown(Activity activity, int paneId) {
        return activity.findViewById(paneId).isShown();
    }

    static String text(Activity activity, int paneId, int viewId) {
        return ((TextView) activity.findViewById(paneId).findViewById(viewId)).getText().toString();
    }

    static Button button(Activity activity, int paneId) {
        return (Button) activity.findViewById(paneId).findViewById(R.id.button_wrapper_button);
    }

    static String summary(Activity activity) {
        return text(activity, R.id.summary_container, R.id.summary_description);
    }

    /** Taps the pane's button and waits for the work it starts. */
    static void tap(Activity activity, int paneId) throws Exception {
        button(activity, paneId).performClick();
        SystemUpdatesStart.settle();
    }

    static boolean showing(Activity activity, OtaDialog dialog) {
        Dialog shown = shadowOf(activity).getDialogById(dialog.ordinal());
        return shown != null && shown.isShowing();
    }

    /** Takes the device off the network. */
    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
