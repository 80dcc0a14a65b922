/*
 * Checks the summary description for states that each reach one branch of the summary's order of
 * precedence. Every test opens the activity on a JSON state through Screen.open. It then rebuilds
 * the expected string from the same resources and compares it with Screen.summary. States carrying
 * lastOsInstall expect that time in the text, and states without it expect Build.TIME in the
 * with_build_date variants.
 */
package com.amazon.settings.systemupdates;

import static com.amazon.settings.systemupdates.Screen.open;
import static com.amazon.settings.systemupdates.Screen.summary;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;
import android.text.format.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The summary's choice: a sideload first, then an OS update ready to install, then app updates,
 * else the default text with the last install date or the build date.
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryWrapperTest {

    /**
     * Epoch milliseconds written into states as lastOsInstall. The same value is formatted for the
     * expected text, so any instant works as long as both uses agree.
     */
    private static final long INSTALLED = 1760000000000L;

    /**
     * A new folder for each test keeps the state files apart.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Formats with time, year and date flags, using the activity as context so the expected date
     * follows the activity's locale and time zone.
     */
    private static String date(Activity activity, long time) {
        return DateUtils.formatDateTime(activity, time,
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE);
    }

    @Test
    public void aSideloadIsSummarizedBeforeTheManifests() throws Exception {
        // Even with an OS update Downloaded in the manifests, the sideload takes precedence. With
        // no lastOsInstall, the build date variant is expected and the version slot gets
        // new_update_string.
        Activity activity = open(folder, "{'sideload': {'file': 'x'}, 'manifests': [{'id': 1, 'state': 'Downloaded',"
                + " 'updates': [{'type': 'OS', 'state': 'Downloaded', 'version': '5.7.0'}]}]}").get();

        assertEquals(activity.getString(R.string.update_ready_summary_with_build_date, date(activity, Build.TIME),
                activity.getString(R.string.new_update_string), activity.getString(R.string.install_sideload_warning)),
                summary(activity));
    }

    @Test
    public void anOsUpdateReadyBehindANonRetryableManifestIsSummarized() throws Exception {
        // Manifest 1 is a failed app update marked non-retryable. The summary passes over it and
        // reports manifest 2's OS update with version 5.7.0.
        Activity activity = open(folder, "{'lastOsInstall': " + INSTALLED + ", 'manifests': [{'id': 1, 'state': 'Failed',"
                + " 'retryable': false, 'updates': [{'type': 'App', 'state': 'Failed'}]}, {'id': 2, 'state': 'Downloaded',"
                + " 'updates': [{'type': 'OS', 'state': 'Downloaded', 'version': '5.7.0'}]}]}").get();

        assertEquals(activity.getString(R.string.update_ready_summary, date(activity, INSTALLED), "5.7.0",
                activity.getString(R.string.install_update_warning)), summary(activity));
    }

    @Test
    public void appUpdatesAreCountedReadyAndDownloading() throws Exception {
        // Of the three app updates, Downloaded and InsufficientSpaceForInstall count as 2 ready,
        // and DownloadPaused counts as 1 downloading. These give the arguments 2 and 1 of the
        // breakdown format.
        Activity activity = open(folder, "{'lastOsInstall': " + INSTALLED + ", 'manifests': [{'id': 1, 'state': 'Downloaded',"
                + " 'updates': [{'type': 'App', 'state': 'Downloaded'}, {'type': 'App', 'state': 'InsufficientSpaceForInstall'},"
                + " {'type': 'App', 'state': 'DownloadPaused'}]}]}").get();

        assertEquals(activity.getString(R.string.app_ready_summary, date(activity, INSTALLED),
                String.format(activity.getString(R.string.app_status_breakdown_with_download_message), 2, 1),
                activity.getString(R.string.install_app_update_warning)), summary(activity));
    }

    @Test
    public void appUpdatesAllReadyTakeThePlural() throws Exception {
        // With nothing downloading, the plural resource is used with count 1. There is no
        // lastOsInstall, so the build date variant is expected.
        Activity activity = open(folder, "{'manifests': [{'id': 1, 'state': 'Downloaded',"
                + " 'updates': [{'type': 'App', 'state': 'Downloaded'}]}]}").get();

        assertEquals(activity.getString(R.string.app_ready_summary_with_build_date, date(activity, Build.TIME),
                activity.getResources().getQuantityString(R.plurals.apps_ready_to_install_status, 1, 1),
                activity.getString(R.string.install_app_update_warning)), summary(activity));
    }

    @Test
    public void anOsUpdateStillDownloadingGetsTheDefaultText() throws Exception {
        // An OS update still Downloading is not ready to install, so only the default text with
        // the last install date appears.
        Activity activity = open(folder, "{'lastOsInstall': " + INSTALLED + ", 'manifests': [{'id': 1, 'state': 'Downloading',"
                + " 'updates': [{'type': 'OS', 'state': 'Downloading', 'version': '5.7.0'}]}]}").get();

        assertEquals(activity.getString(R.string.sys_updates_check_now_summary, date(activity, INSTALLED)), summary(activity));
    }

    @Test
    public void withNoInstallDateTheDefaultTextGivesTheBuildDate() throws Exception {
        // An empty state has no manifests and no install date.
        Activity activity = open(folder, "{}").get();

        assertEquals(activity.getString(R.string.sys_updates_check_now_summary_with_build_date, date(activity, Build.TIME)),
                summary(activity));
    }
}
