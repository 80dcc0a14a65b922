/*
 * Exercises the system updates activity end to end. Each test writes a JSON device state through
 * Screen and starts the activity. It may then tap a pane, send a broadcast or call OTAController
 * directly, and finally inspects views, dialogs, started intents or notifications. Screen.open and
 * Screen.tap settle the AsyncTask serial executor and the main looper. Tests that act outside
 * Screen call SystemUpdatesStart.settle themselves before asserting. OS_DOWNLOADED and
 * APPS_DOWNLOADED are shared states that several tests reuse.
 */
package com.amazon.settings.systemupdates;

import static com.amazon.settings.systemupdates.Screen.button;
import static com.amazon.settings.systemupdates.Screen.goOffline;
import static com.amazon.settings.systemupdates.Screen.open;
import static com.amazon.settings.systemupdates.Screen.showing;
import static com.amazon.settings.systemupdates.Screen.shown;
import static com.amazon.settings.systemupdates.Screen.summary;
import static com.amazon.settings.systemupdates.Screen.tap;
import static com.amazon.settings.systemupdates.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.UpdateState;
import com.amazon.dcp.ota.UpdateType;
import com.amazon.settings.systemupdates.dialogs.OtaDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * One test for each thing the system updates screen does, run from the activity on the OTA stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemUpdatesActivityTest {

    /**
     * An OS update ready to install, with a known last install time. The time 1760000000000 is
     * repeated in summarizesAnOsUpdateReadyToInstall as the expected date, so the two must change
     * together.
     */
    static final String OS_DOWNLOADED = "{'lastOsInstall': 1760000000000, 'manifests': [{'id': 1, 'state': 'Downloaded',"
            + " 'updates': [{'type': 'OS', 'state': 'Downloaded', 'version': '5.7.0', 'size': 100}]}]}";
    /**
     * A single ready app update with no install date and no OS update.
     */
    static final String APPS_DOWNLOADED = "{'manifests': [{'id': 2, 'state': 'Downloaded',"
            + " 'updates': [{'type': 'App', 'state': 'Downloaded'}]}]}";

    /**
     * A new folder for each test keeps the state files apart.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void opensWithTitleSummaryAndTheOnePaneThatTheServiceReports() throws Exception {
        SystemUpdatesActivity activity = open(folder, OS_DOWNLOADED).get();

        assertEquals("System Updates", activity.getSupportActionBar().getTitle().toString());
        assertEquals(activity.getString(R.string.current_software_version_title, "5.0"),
                text(activity, R.id.summary_container, R.id.summary_title));
        assertEquals(activity.getString(R.string.current_software_version_learn_more),
                text(activity, R.id.summary_container, R.id.summary_learn_more));
        // A reported manifest shows only the OTA update pane; check-for-updates and sideload stay
        // hidden.
        assertTrue(shown(activity, R.id.ota_update_container));
        assertFalse(shown(activity, R.id.check_for_updates_container));
        assertFalse(shown(activity, R.id.sideload_update_container));
    }

    @Test
    public void summarizesAnOsUpdateReadyToInstall() throws Exception {
        SystemUpdatesActivity activity = open(folder, OS_DOWNLOADED).get();

        String installDate = DateUtils.formatDateTime(activity, 1760000000000L,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
        assertEquals(activity.getString(R.string.update_ready_summary, installDate, "5.7.0",
                activity.getString(R.string.install_update_warning)), summary(activity));
    }

    @Test
    public void checkNowShowsTheUpdatesThatTheCheckFinds() throws Exception {
        // 'offered' lists what a check will find. Before any check, the check-for-updates pane
        // shows the never-checked summary.
        SystemUpdatesActivity activity = open(folder, "{'offered': [{'id': 3, 'updates':"
                + " [{'type': 'OS', 'state': 'Downloading', 'version': '6.0', 'downloadProgress': 0}]}]}").get();
        assertEquals(activity.getString(R.string.never_checked_summary),
                text(activity, R.id.check_for_updates_container, R.id.button_wrapper_summary));

        // After the check, the offered OS update is downloading at 0. The progress pane replaces
        // the check pane and shows version 6.0.
        tap(activity, R.id.check_for_updates_container);

        assertTrue(shown(activity, R.id.ota_progress_container));
        assertFalse(shown(activity, R.id.check_for_updates_container));
        assertEquals("6.0", text(activity, R.id.ota_progress_container, R.id.progress_summary));
    }

    @Test
    public void osUpdatePaneShowsTheDownloadProgress() throws Exception {
        // downloadProgress 40.5 appears as 40 on the bar and in the accessibility text, so the
        // fraction is dropped rather than rounded up.
        SystemUpdatesActivity activity = open(folder, "{'manifests': [{'id': 4, 'state': 'Downloading', 'updates':"
                + " [{'type': 'OS', 'state': 'Downloading', 'version': '5.7.0', 'downloadProgress': 40.5}]}]}").get();

        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.progress_bar);
        assertTrue(progressBar.isShown());
        assertEquals(40, progressBar.getProgress());
        assertEquals(activity.getString(R.string.accessibility_downloading_update, 40), progressBar.getContentDescription());
        assertEquals("5.7.0", text(activity, R.id.ota_progress_container, R.id.progress_summary));
        assertFalse(shown(activity, R.id.ota_button_container));
    }

    @Test
    public void appUpdatePaneOffersTheReadyUpdates() throws Exception {
        SystemUpdatesActivity activity = open(folder, APPS_DOWNLOADED).get();

        // A ready app update uses the same button pane as OS updates, with Update enabled.
        assertTrue(shown(activity, R.id.ota_button_container));
        assertEquals(activity.getString(R.string.install_update_summary),
                text(activity, R.id.ota_button_container, R.id.button_wrapper_summary));
        assertEquals(activity.getString(R.string.update_title), button(activity, R.id.ota_button_container).getText());
        assertTrue(button(activity, R.id.ota_button_container).isEnabled());
    }

    @Test
    public void updateStartsTheInstallAndShowsTheVerification() throws Exception {
        SystemUpdatesActivity activity = open(folder, OS_DOWNLOADED).get();

        // After the tap, the verification dialog is up and the first manifest's state has moved to
        // Installing. That state is read back through a new OTAController, not from the views.
        tap(activity, R.id.ota_button_container);

        assertTrue(showing(activity, OtaDialog.VERIFICATION_PROGRESS));
        assertEquals(UpdateState.Installing,
                new OTAController(activity).getActiveUpdates(UpdateType.values()).get(0).getState());
    }

    @Test
    public void resumeWhileOfflineShowsTheNoNetworkDialog() throws Exception {
        // The device goes offline before opening, so the pane shows Resume. Tapping it gives the
        // no-network dialog and leaves the button enabled for another try.
        goOffline();
        SystemUpdatesActivity activity = open(folder, "{'manifests': [{'id': 5, 'state': 'DownloadPaused', 'updates':"
                + " [{'type': 'OS', 'state': 'DownloadPaused', 'version': '5.7.0', 'downloadProgress': 30}]}]}").get();
        assertEquals(activity.getString(R.string.resume_title), button(activity, R.id.ota_button_container).getText());

        tap(activity, R.id.ota_button_container);

        assertTrue(showing(activity, OtaDialog.NETWORK_NOT_CONNECTED));
        assertTrue(button(activity, R.id.ota_button_container).isEnabled());
    }

    @Test
    public void nonRetryableUpdatesShowTheirDialogAndDropOut() throws Exception {
        SystemUpdatesActivity activity = open(folder, "{'manifests': [{'id': 6, 'state': 'Failed', 'retryable': false,"
                + " 'updates': [{'type': 'OS', 'state': 'Failed', 'version': '5.7.0'}]}]}").get();

        // A non-retryable failed manifest raises its dialog as soon as the screen opens. Its pane
        // is hidden, leaving check-for-updates as the action shown.
        assertTrue(showing(activity, OtaDialog.NON_RETRYABLE_UPDATE));
        assertFalse(shown(activity, R.id.ota_update_container));
        assertTrue(shown(activity, R.id.check_for_updates_container));
    }

    @Test
    public void sideloadInstallsAndItsPaneGoes() throws Exception {
        // The state names a real, empty file from the temp folder as the sideload file.
        String file = folder.newFile().getPath();
        SystemUpdatesActivity activity = open(folder, "{'sideload': {'version': '5.8', 'file': '" + file + "'}}").get();
        assertTrue(shown(activity, R.id.sideload_update_container));
        assertFalse(shown(activity, R.id.check_for_updates_container));

        // The sideload install raises neither the verification nor the error dialog, and its pane
        // gives way to check-for-updates.
        tap(activity, R.id.sideload_update_container);

        assertFalse(showing(activity, OtaDialog.VERIFICATION_PROGRESS));
        assertFalse(showing(activity, OtaDialog.UNKNOWN_ERROR));
        assertFalse(shown(activity, R.id.sideload_update_container));
        assertTrue(shown(activity, R.id.check_for_updates_container));
    }

    @Test
    public void versionLinkShowsTheBuildVersionUnlessTouchExplorationIsOn() throws Exception {
        SystemUpdatesActivity activity = open(folder, "{}").get();
        TextView title = (TextView) activity.findViewById(R.id.summary_title);
        // The version link is the first clickable span in the title. Calling onClick directly
        // avoids hit testing on the view.
        ClickableSpan link = ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class)[0];

        // With touch exploration on, clicking the link shows no dialog. The same span shows the
        // dialog once the setting is off, so the setting is read at click time.
        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.TOUCH_EXPLORATION_ENABLED, 1);
        link.onClick(title);
        assertFalse(showing(activity, OtaDialog.BUILD_VERSION));

        Settings.Secure.putInt(activity.getContentResolver(), Settings.Secure.TOUCH_EXPLORATION_ENABLED, 0);
        link.onClick(title);
        assertTrue(showing(activity, OtaDialog.BUILD_VERSION));
    }

    @Test
    public void learnMoreStartsTheHelpForThisVersion() throws Exception {
        SystemUpdatesActivity activity = open(folder, "{}").get();
        TextView learnMore = (TextView) activity.findViewById(R.id.summary_learn_more);

        ((Spanned) learnMore.getText()).getSpans(0, learnMore.length(), ClickableSpan.class)[0].onClick(learnMore);

        // getNextStartedActivity takes the intent the span started; its action and help context
        // extra are checked.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.amazon.kindle.otter.csapp.ACTION_LAUNCH_CS_APP", help.getAction());
        assertEquals("Amazon5.0", help.getStringExtra("ApplicationHelpContext"));
    }

    @Test
    public void installSuccessBroadcastPostsTheSuccessNotification() throws Exception {
        // open is called only for its effects: the state file and a started screen. The returned
        // controller is not needed.
        open(folder, "{}");

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.amazon.device.software.ota.INSTALL_SUCCESS"));
        // The broadcast is handled on the main looper, so settle must run before notification id 1
        // can be read.
        SystemUpdatesStart.settle();

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.os_update_notification_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void statusCallbackReplacesItsManifestAndRefreshesTheScreen() throws Exception {
        SystemUpdatesActivity activity = open(folder, APPS_DOWNLOADED).get();
        assertTrue(shown(activity, R.id.ota_update_container));

        // The install is started through OTAController, not through a tap. After settle, the ready
        // app update is no longer shown and check-for-updates takes its place.
        new OTAController(activity).startInstallAllUpdates();
        SystemUpdatesStart.settle();

        assertFalse(shown(activity, R.id.ota_update_container));
        assertTrue(shown(activity, R.id.check_for_updates_container));
    }

    @Test
    public void recreatedScreenShowsWhatItShowedBefore() throws Exception {
        // The controller is kept because recreate replaces the activity, so get must be called
        // again afterwards.
        ActivityController<SystemUpdatesActivity> controller = open(folder, OS_DOWNLOADED);
        String summary = summary(controller.get());
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        assertTrue(saved.containsKey("android:viewHierarchyState"));

        controller.recreate();
        SystemUpdatesStart.settle();

        assertTrue(shown(controller.get(), R.id.ota_button_container));
        assertEquals(summary, summary(controller.get()));
        // A null dialog means none was ever created, which is stronger than one not showing.
        assertNull(shadowOf(controller.get()).getDialogById(OtaDialog.UNKNOWN_ERROR.ordinal()));
    }

    @Test
    public void anUncaughtExceptionStillReachesTheHandlerThatWasThereBefore() {
        // The default handler is process-wide, so it is saved here and restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> caught = new ArrayList<Throwable>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                caught.add(ex);
            }
        });
        try {
            // Running the application's onCreate again installs its handler on top of the
            // recording one. The crash must reach the recording handler exactly once.
            RuntimeEnvironment.getApplication().onCreate();
            Throwable crash = new IllegalStateException();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), caught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
