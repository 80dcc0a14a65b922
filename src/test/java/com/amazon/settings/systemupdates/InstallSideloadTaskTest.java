/*
 * Runs failing sideload installs end to end: each case opens the screen with a device and sideload
 * state, taps the sideload container and expects one error dialog. After every failure the
 * verification progress dialog must not be showing, and the sideload container must still be shown
 * with its button enabled.
 */
package com.amazon.settings.systemupdates;

import static com.amazon.settings.systemupdates.Screen.button;
import static com.amazon.settings.systemupdates.Screen.open;
import static com.amazon.settings.systemupdates.Screen.showing;
import static com.amazon.settings.systemupdates.Screen.shown;
import static com.amazon.settings.systemupdates.Screen.tap;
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
 * Each way a sideload install fails gets its dialog, and the sideload pane stays with its button
 * enabled again.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallSideloadTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * device goes before the sideload entry and must end with a comma when not empty; for example
     * "'batteryLevel': 0.1," with a file gives {'batteryLevel': 0.1, 'sideload': {'version':
     * '5.8', 'file': ...}}.
     */
    private void assertFailure(String device, String sideload, OtaDialog dialog) throws Exception {
        Activity activity = open(folder, "{" + device + " 'sideload': {'version': '5.8', " + sideload + "}}").get();

        tap(activity, R.id.sideload_update_container);

        // The dialog's name is the failure message, so a failing case names itself.
        assertTrue(dialog.name(), showing(activity, dialog));
        assertFalse(showing(activity, OtaDialog.VERIFICATION_PROGRESS));
        assertTrue(shown(activity, R.id.sideload_update_container));
        assertTrue(button(activity, R.id.sideload_update_container).isEnabled());
    }

    @Test
    public void eachVerdictGetsItsDialog() throws Exception {
        // newFile creates a real, empty file in the temporary folder, so the file exists and only
        // the verdict differs between these cases.
        String file = "'file': '" + folder.newFile().getPath() + "'";
        assertFailure("", file + ", 'verdict': 'InvalidSignature'", OtaDialog.INVALID_SIGNATURE_ERROR);
        assertFailure("", file + ", 'verdict': 'Downgrade'", OtaDialog.DOWNGRADE_ERROR);
        assertFailure("", file + ", 'verdict': 'InvalidFile'", OtaDialog.INVALID_FILE_ERROR);
        assertFailure("", file + ", 'verdict': 'Other'", OtaDialog.UNKNOWN_ERROR);
    }

    @Test
    public void theDeviceChecksGetTheirDialogs() throws Exception {
        String file = "'file': '" + folder.newFile().getPath() + "'";
        // A path under the folder that was never created gives file not found; the other two keep
        // the real file and change only the battery level or the free space.
        assertFailure("", "'file': '" + folder.getRoot() + "/missing'", OtaDialog.FILE_NOT_FOUND_ERROR);
        assertFailure("'batteryLevel': 0.1,", file, OtaDialog.LOW_BATTERY);
        assertFailure("'freeSpace': -1,", file, OtaDialog.NOT_ENOUGH_DISK_SPACE_ERROR);
    }

    @Test
    public void anUnavailableServiceGivesTheUnknownError() throws Exception {
        Activity activity = open(folder, "{'sideload': {'version': '5.8', 'file': 'x'}}").get();
        // The state is swapped to an unavailable service after the activity is open, so only the
        // install meets it, not the opening.
        Screen.useState(folder, "{'available': false}");

        tap(activity, R.id.sideload_update_container);

        assertTrue(showing(activity, OtaDialog.UNKNOWN_ERROR));
    }
}
