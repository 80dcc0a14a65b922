/*
 * Checks DownloadedToggle as a fixed pair of toggles, All and Downloaded, found by their public
 * ids: All starts checked, taps move the single check and report it to the listener, disabling the
 * group disables both buttons, and children can be neither added nor removed. Every listener call
 * is recorded in mToggles in order.
 */
package amazon.fluid.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadedToggleTest {

    private Activity mActivity;
    private DownloadedToggle mToggle;
    private final List<Boolean> mToggles = new ArrayList<Boolean>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mToggle = new DownloadedToggle(mActivity);
        mToggle.setOnToggleListener(new DownloadedToggle.OnToggleListener() {
            @Override
            public void onToggle(DownloadedToggle toggle, boolean checked) {
                mToggles.add(checked);
            }
        });
    }

    private ToggleButton button(int id) {
        return (ToggleButton) mToggle.findViewById(id);
    }

    @Test
    public void aTapChecksOneToggleAndTellsTheListener() {
        assertTrue(button(DownloadedToggle.ALL_BUTTON_ID).isChecked());

        // The second tap lands on the already checked Downloaded button; it stays checked and no
        // listener call is added.
        button(DownloadedToggle.DOWNLOADED_BUTTON_ID).performClick();
        button(DownloadedToggle.DOWNLOADED_BUTTON_ID).performClick();
        assertTrue(button(DownloadedToggle.DOWNLOADED_BUTTON_ID).isChecked());
        assertFalse(button(DownloadedToggle.ALL_BUTTON_ID).isChecked());

        button(DownloadedToggle.ALL_BUTTON_ID).performClick();
        assertTrue(button(DownloadedToggle.ALL_BUTTON_ID).isChecked());
        assertFalse(button(DownloadedToggle.DOWNLOADED_BUTTON_ID).isChecked());
        // true was reported when Downloaded became checked and false when All did; the repeated
        // tap added nothing, so there are only two entries.
        assertEquals(List.of(true, false), mToggles);
    }

    @Test
    public void disablingTheGroupDisablesBothToggles() {
        mToggle.setEnabled(false);

        assertFalse(button(DownloadedToggle.ALL_BUTTON_ID).isEnabled());
        assertFalse(button(DownloadedToggle.DOWNLOADED_BUTTON_ID).isEnabled());
    }

    @Test
    public void viewsCannotBeAddedOrRemoved() {
        try {
            mToggle.addView(new View(mActivity));
            // AssertionError is not an UnsupportedOperationException, so if the add succeeds it
            // escapes the catch and fails the test.
            throw new AssertionError("added a view");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            mToggle.removeViewAt(0);
            throw new AssertionError("removed a view");
        } catch (UnsupportedOperationException expected) {
        }
        // Both refused calls left the two toggles in place.
        assertEquals(2, mToggle.getChildCount());
    }
}
