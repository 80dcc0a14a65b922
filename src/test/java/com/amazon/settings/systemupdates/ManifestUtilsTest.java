/*
 * Feeds ManifestUtils lists of update manifests built from JSON-like strings through
 * Screen.manifests and a temporary folder, and checks its answers: whether a list holds an OS
 * update, which manifests survive the non-retryable filter, whether the manifest and app panes
 * show, and which update state a list resolves to. Each manifest holds updates of one type, and
 * its own state is taken from its first update.
 */
package com.amazon.settings.systemupdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.dcp.ota.UpdateState;
import com.amazon.settings.systemupdates.util.ManifestUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The rules that pick the update pane: OS or app updates, non-retryable filtering, and the
 * priority state of app updates.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ManifestUtils mManifestUtils = new ManifestUtils();

    private List<UpdateManifest> manifests(String... manifests) throws Exception {
        // With no arguments, join gives an empty string, so manifests() yields an empty list, for
        // which getUpdateState returns null.
        return Screen.manifests(folder, "{'manifests': [" + String.join(",", manifests) + "]}");
    }

    /**
     * manifest(1, true, "OS", "Downloading") gives {'id': 1, 'retryable': true, 'state':
     * 'Downloading', 'updates': [{'type': 'OS', 'state': 'Downloading'}]}; at least one state is
     * needed, as states[0] is read.
     */
    private static String manifest(int id, boolean retryable, String type, String... states) {
        StringBuilder updates = new StringBuilder();
        for (String state : states) {
            // A comma goes before every update but the first.
            updates.append(updates.length() == 0 ? "" : ",").append("{'type': '").append(type)
                    .append("', 'state': '").append(state).append("'}");
        }
        return "{'id': " + id + ", 'retryable': " + retryable + ", 'state': '" + states[0]
                + "', 'updates': [" + updates + "]}";
    }

    @Test
    public void anOsUpdateIsTheOneRetryableManifestLeadingWithAnOsUpdate() throws Exception {
        assertTrue(mManifestUtils.hasOSUpdate(manifests(manifest(1, true, "OS", "Downloading"))));
        assertFalse(mManifestUtils.hasOSUpdate(manifests(manifest(1, true, "App", "Downloaded"))));
        // Two retryable manifests, even with an OS one first, do not count as an OS update; once
        // the second is non-retryable it is dropped and the OS one counts.
        assertFalse(mManifestUtils.hasOSUpdate(manifests(manifest(1, true, "OS", "Downloading"),
                manifest(2, true, "App", "Downloaded"))));
        assertTrue(mManifestUtils.hasOSUpdate(manifests(manifest(1, true, "OS", "Downloading"),
                manifest(2, false, "App", "Failed"))));
        // A null list is not an error: it simply has no OS update.
        assertFalse(mManifestUtils.hasOSUpdate(null));
    }

    @Test
    public void nonRetryableManifestsAreFilteredOut() throws Exception {
        List<UpdateManifest> filtered = mManifestUtils.filterNonRetryableManifests(
                manifests(manifest(1, false, "OS", "Failed"), manifest(2, true, "App", "Downloaded")));

        assertEquals(1, filtered.size());
        assertEquals(2, filtered.get(0).getId());
        // A null list filters to an empty one, and a list whose only manifest is non-retryable
        // shows no manifest view.
        assertTrue(mManifestUtils.filterNonRetryableManifests(null).isEmpty());
        assertFalse(mManifestUtils.shouldShowManifestView(manifests(manifest(1, false, "App", "Failed"))));
    }

    @Test
    public void appUpdatesResolveToTheirPriorityState() throws Exception {
        // Failed outranks Downloaded and Downloading wherever it stands among the updates.
        assertEquals(UpdateState.Failed, mManifestUtils.getUpdateState(
                manifests(manifest(1, true, "App", "Downloaded", "Failed", "Downloading"))));
        // Downloaded outranks Downloading, whether they sit in separate manifests or in one.
        assertEquals(UpdateState.Downloaded, mManifestUtils.getUpdateState(
                manifests(manifest(1, true, "App", "Downloading"), manifest(2, true, "App", "Downloaded"))));
        assertEquals(UpdateState.Downloaded, mManifestUtils.getUpdateState(
                manifests(manifest(1, true, "App", "Downloaded", "Downloading"))));
        // Downloading outranks Installing, and Installing outranks DownloadPaused.
        assertEquals(UpdateState.Downloading, mManifestUtils.getUpdateState(
                manifests(manifest(1, true, "App", "Installing", "Downloading"))));
        assertEquals(UpdateState.Installing, mManifestUtils.getUpdateState(
                manifests(manifest(1, true, "App", "Installing", "DownloadPaused"))));
        assertNull(mManifestUtils.getUpdateState(manifests()));
    }

    @Test
    public void anOsUpdateBehindANonRetryableManifestGivesItsOwnState() throws Exception {
        // The non-retryable App manifest comes first; the result is the OS manifest's Downloaded,
        // not the first manifest's Failed.
        List<UpdateManifest> list = manifests(manifest(1, false, "App", "Failed"), manifest(2, true, "OS", "Downloaded"));

        assertEquals(UpdateState.Downloaded, mManifestUtils.getUpdateState(list));
    }

    @Test
    public void appPaneShowsOnlyForStatesThatNeedTheUser() throws Exception {
        // InsufficientSpaceForDownload and Failed show the app pane; Downloading does not, and a
        // null list shows nothing.
        assertTrue(mManifestUtils.shouldShowAppManifest(manifests(manifest(1, true, "App", "InsufficientSpaceForDownload"))));
        assertTrue(mManifestUtils.shouldShowAppManifest(manifests(manifest(1, true, "App", "Failed"))));
        assertFalse(mManifestUtils.shouldShowAppManifest(manifests(manifest(1, true, "App", "Downloading"))));
        assertFalse(mManifestUtils.shouldShowAppManifest(null));
    }
}
