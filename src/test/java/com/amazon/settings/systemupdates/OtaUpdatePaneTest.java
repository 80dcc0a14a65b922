/*
 * Drives the OTA update pane through single-manifest device states and checks which of its two
 * containers is visible and what its button says. Each test builds a JSON state with the private
 * open helper, and Screen.open writes it to a file, starts the activity and waits for background
 * work. The helper wraps one update of the given type and state into manifest 1, with version
 * 5.7.0 and size 100. assertButton then checks that the pane is in button mode and checks the
 * button's title, enabled flag and summary. Tests that tap rely on Screen.tap settling again, so
 * dialogs and view changes have landed before the asserts run.
 */
package com.amazon.settings.systemupdates;

import static com.amazon.settings.systemupdates.Screen.button;
import static com.amazon.settings.systemupdates.Screen.goOffline;
import static com.amazon.settings.systemupdates.Screen.open;
import static com.amazon.settings.systemupdates.Screen.showing;
import static com.amazon.settings.systemupdates.Screen.shown;
import static com.amazon.settings.systemupdates.Screen.tap;
import static com.amazon.settings.systemupdates.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amazon.settings.systemupdates.dialogs.OtaDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The update pane's branches: OSViewUpdater's paused and other states, AppViewUpdater's, and
 * OtaUpdateViewManager's failures to install.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaUpdatePaneTest {

    /**
     * Each test gets a new folder, so the state files that Screen writes never carry over between
     * tests, and JUnit deletes the folder afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The device fragment is pasted right after the opening brace, so it must be empty or end with
     * a comma. For example, "'freeSpace': 10," yields {'freeSpace': 10, 'manifests': [...]}. The
     * same state string is used for both the manifest and its one update.
     */
    private Activity open(String type, String state, int progress, String device) throws Exception {
        return Screen.open(folder, "{" + device + " 'manifests': [{'id': 1, 'state': '" + state + "', 'updates': [{'type': '"
                + type + "', 'state': '" + state + "', 'version': '5.7.0', 'downloadProgress': " + progress
                + ", 'size': 100}]}]}").get();
    }

    /**
     * Both visibility checks come before the text checks, so a pane stuck in progress mode fails
     * on visibility instead of on a button label. Titles and summaries are resource ids resolved
     * with getString, so expected and actual text come from the same resources.
     */
    private static void assertButton(Activity activity, int title, boolean enabled, int summary) {
        assertTrue(shown(activity, R.id.ota_button_container));
        assertFalse(shown(activity, R.id.ota_progress_container));
        assertEquals(activity.getString(title), button(activity, R.id.ota_button_container).getText());
        assertEquals(enabled, button(activity, R.id.ota_button_container).isEnabled());
        assertEquals(activity.getString(summary), text(activity, R.id.ota_button_container, R.id.button_wrapper_summary));
    }

    @Test
    public void aPausedDownloadThatHasNotStartedShowsEmptyProgressWhileOnline() throws Exception {
        // With progress 0 and the network up, a paused OS download is laid out as progress, not as
        // a resume button.
        Activity activity = open("OS", "DownloadPaused", 0, "");

        assertTrue(shown(activity, R.id.ota_progress_container));
        assertFalse(shown(activity, R.id.ota_button_container));
    }

    @Test
    public void aPausedDownloadWaitsWhileOnline() throws Exception {
        // Once some progress exists (30 here) and the device is online, Resume is shown but
        // disabled.
        assertButton(open("OS", "DownloadPaused", 30, ""), R.string.resume_title, false, R.string.resume_summary);
    }

    @Test
    public void aPausedDownloadCanBeResumedWhileOffline() throws Exception {
        // goOffline runs before the screen opens, so the pane is built for the offline case from
        // the start. Here progress 0 gives an enabled Resume, unlike the online case above.
        goOffline();
        assertButton(open("OS", "DownloadPaused", 0, ""), R.string.resume_title, true, R.string.downloading_paused_summary);
    }

    @Test
    public void osUpdateStatesShowTheirButtons() throws Exception {
        // Of these four states, only Downloaded and Failed give an enabled button. The two space
        // states keep a title but disable it.
        assertButton(open("OS", "Downloaded", 100, ""), R.string.update_title, true, R.string.install_update_summary);
        assertButton(open("OS", "Failed", 100, ""), R.string.retry_title, true, R.string.last_update_failed);
        assertButton(open("OS", "InsufficientSpaceForDownload", 0, ""), R.string.download, false,
                R.string.download_not_enough_space);
        assertButton(open("OS", "InsufficientSpaceForInstall", 100, ""), R.string.update_title, false,
                R.string.sideload_notenoughdiskspace_error);
    }

    @Test
    public void appUpdateStatesShowTheirButtons() throws Exception {
        // App updates share the Failed and install-space outcomes with OS updates.
        assertButton(open("App", "Failed", 100, ""), R.string.retry_title, true, R.string.last_update_failed);
        assertButton(open("App", "InsufficientSpaceForInstall", 100, ""), R.string.update_title, false,
                R.string.sideload_notenoughdiskspace_error);
    }

    @Test
    public void eachReasonNotToInstallGetsItsDialogAndTheFailureView() throws Exception {
        // The arrays are parallel: devices[i] is injected into the state and dialogs[i] is the
        // dialog it must raise. Battery 0.1 with free space 10 comes first, then each condition
        // alone.
        String[] devices = { "'batteryLevel': 0.1, 'freeSpace': 10,", "'batteryLevel': 0.1,", "'freeSpace': 10," };
        OtaDialog[] dialogs = { OtaDialog.LOW_BATTERY_AND_LOW_DISK_SPACE_ERROR, OtaDialog.LOW_BATTERY,
                OtaDialog.NOT_ENOUGH_DISK_SPACE_ERROR };
        for (int i = 0; i < devices.length; i++) {
            // Each pass opens a new activity on a new state file, so showing only sees dialogs
            // from this pass.
            Activity activity = open("OS", "Downloaded", 100, devices[i]);

            tap(activity, R.id.ota_button_container);

            // The dialog name is the failure message, so a failing pass says which case broke.
            // Verification must not start, and the pane falls back to Retry with the last-failed
            // summary.
            assertTrue(dialogs[i].name(), showing(activity, dialogs[i]));
            assertFalse(showing(activity, OtaDialog.VERIFICATION_PROGRESS));
            assertButton(activity, R.string.retry_title, true, R.string.last_update_failed);
        }
    }

    @Test
    public void anUnavailableServiceGivesTheUnknownErrorOnInstall() throws Exception {
        Activity activity = open("OS", "Downloaded", 100, "");
        // The state is replaced only after the screen has opened. The pane was built from the
        // Downloaded state, while the tap runs against {'available': false}.
        Screen.useState(folder, "{'available': false}");

        tap(activity, R.id.ota_button_container);

        assertTrue(showing(activity, OtaDialog.UNKNOWN_ERROR));
        assertButton(activity, R.string.retry_title, true, R.string.last_update_failed);
    }

    @Test
    public void installingAppUpdatesShowsNoVerification() throws Exception {
        Activity activity = open("App", "Downloaded", 100, "");

        tap(activity, R.id.ota_button_container);

        // Unlike the OS install in SystemUpdatesActivityTest, an app install from Downloaded
        // raises neither the verification dialog nor the unknown error.
        assertFalse(showing(activity, OtaDialog.VERIFICATION_PROGRESS));
        assertFalse(showing(activity, OtaDialog.UNKNOWN_ERROR));
    }
}
