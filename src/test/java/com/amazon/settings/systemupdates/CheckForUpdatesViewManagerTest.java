/*
 * Opens the system updates screen through the shared Screen helper, from a temporary folder and a
 * state written as a single-quoted JSON-like string, taps the check now container where needed,
 * and reads its summary line and button. Each test opens its own activity, and the expected texts
 * come from the activity's own string resources.
 */
package com.amazon.settings.systemupdates;

import static com.amazon.settings.systemupdates.Screen.button;
import static com.amazon.settings.systemupdates.Screen.goOffline;
import static com.amazon.settings.systemupdates.Screen.open;
import static com.amazon.settings.systemupdates.Screen.showing;
import static com.amazon.settings.systemupdates.Screen.tap;
import static com.amazon.settings.systemupdates.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.format.DateUtils;

import com.amazon.settings.systemupdates.dialogs.OtaDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Check now's other outcomes: no updates, a failed check, no network, and the last check date.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckForUpdatesViewManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The summary is the button_wrapper_summary view inside the check for updates container.
     */
    private static String summary(Activity activity) {
        return text(activity, R.id.check_for_updates_container, R.id.button_wrapper_summary);
    }

    @Test
    public void theLastCheckDateShowsInTheSummaryLine() throws Exception {
        Activity activity = open(folder, "{'lastCheck': 1765900000000}").get();

        // The expected line formats the same stored time with time, date and year shown, inside
        // the check now summary string.
        assertEquals(activity.getString(R.string.check_now_summary, DateUtils.formatDateTime(activity, 1765900000000L,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR)), summary(activity));
    }

    @Test
    public void aCheckThatFindsNothingSaysSo() throws Exception {
        // An empty state has no update to find, so after the tap the summary says none was found
        // and the button is titled and enabled for another check.
        Activity activity = open(folder, "{}").get();

        tap(activity, R.id.check_for_updates_container);

        assertEquals(activity.getString(R.string.no_update_summary), summary(activity));
        assertEquals(activity.getString(R.string.check_now_title), button(activity, R.id.check_for_updates_container).getText());
        assertTrue(button(activity, R.id.check_for_updates_container).isEnabled());
    }

    @Test
    public void aFailedCheckOffersRetry() throws Exception {
        // available set to false makes the check fail, which turns the button into an enabled
        // retry.
        Activity activity = open(folder, "{'available': false}").get();

        tap(activity, R.id.check_for_updates_container);

        assertEquals(activity.getString(R.string.check_for_updates_failed), summary(activity));
        assertEquals(activity.getString(R.string.retry_title), button(activity, R.id.check_for_updates_container).getText());
        assertTrue(button(activity, R.id.check_for_updates_container).isEnabled());
    }

    @Test
    public void checkingOfflineShowsTheNoNetworkDialog() throws Exception {
        // goOffline runs before open, so the screen starts without a network.
        goOffline();
        Activity activity = open(folder, "{}").get();

        tap(activity, R.id.check_for_updates_container);

        assertTrue(showing(activity, OtaDialog.NETWORK_NOT_CONNECTED));
        // The summary still says it has never checked, so an offline tap records no check.
        assertEquals(activity.getString(R.string.never_checked_summary), summary(activity));
    }
}
