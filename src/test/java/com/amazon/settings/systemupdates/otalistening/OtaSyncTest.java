package com.amazon.settings.systemupdates.otalistening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.dcp.ota.OTAController;
import com.amazon.dcp.ota.Sideload;
import com.amazon.dcp.ota.UpdateManifest;
import com.amazon.settings.systemupdates.SystemUpdatesStart;
import com.amazon.settings.systemupdates.util.ClockUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

/**
 * OtaSync's restore rule: saved data comes back only when it is newer than what it has.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaSyncTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Sideload mSideload;
    private List<UpdateManifest> mManifests;
    private Date mLastCheck;

    /** An OtaSync on a device with the given state whose clock says the given time, once its first sync landed. */
    private OtaSync synced(String state, long time) throws Exception {
        System.setProperty("ota.state",
                Files.write(folder.newFile().toPath(), state.getBytes(StandardCharsets.UTF_8)).toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OtaSync otaSync = new OtaSync(activity, new OtaSyncer(new OTAController(activity)), new ClockUtils() {
            @Override
            public long getCurrentTimeMillis() {
                return time;
            }
        });
        SystemUpdatesStart.settle();
        return otaSync;
    }

    /** What a screen saved that had a sideload, a manifest and a last check when its clock said the given time. */
    private Bundle savedAt(long time) throws Exception {
        Bundle saved = new Bundle();
        synced("{'lastCheck': 5, 'sideload': {'file': 'saved'}, 'manifests': [{'id': 1, 'state': 'Downloaded',"
                + " 'updates': [{'type': 'OS'}]}]}", time).onSaveInstanceState(saved);
        return saved;
    }

    /** An OtaSync whose clock says 1000, with a sideload of its own and no manifests. */
    private OtaSync current() throws Exception {
        return synced("{'sideload': {'file': 'current'}}", 1000);
    }

    private void listen(OtaSync otaSync) {
        otaSync.registerUpdateListener(new OtaSync.UpdateListener() {
            @Override
            public void onUpdateAvailable(Sideload sideload, List<UpdateManifest> updates) {
                mSideload = sideload;
                mManifests = updates;
            }
        });
        otaSync.registerOtaStatusListener(new OtaSync.OtaStatusListener() {
            @Override
            public void onStatusAvailable(Date lastCheck, Date lastInstall) {
                mLastCheck = lastCheck;
            }
        });
    }

    @Test
    public void newerSavedDataIsRestored() throws Exception {
        Bundle saved = savedAt(1001);
        OtaSync otaSync = current();

        otaSync.onRestoreSavedInstanceState(saved);
        listen(otaSync);

        assertTrue(mSideload.toString().contains("saved"));
        assertEquals(1, mManifests.size());
        assertEquals(new Date(5), mLastCheck);
    }

    @Test
    public void olderSavedDataIsDropped() throws Exception {
        Bundle saved = savedAt(999);
        OtaSync otaSync = current();

        otaSync.onRestoreSavedInstanceState(saved);
        listen(otaSync);

        assertTrue(mSideload.toString().contains("current"));
        assertNull(mManifests);
        assertNull(mLastCheck);
    }
}
