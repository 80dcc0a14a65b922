/*
 * Drives a CoverView in a Robolectric activity and checks what its states show: applied states
 * appear as child views after the first, laid out on a 200 by 300 cover, and removing a state
 * takes its badge away. Every test gets a fresh cover and state factory from setUp, and reads
 * badge positions only after layOut has measured and placed them. Other tests check the percent
 * text of a progress state, parsing corner rounding modes by position, and that a click listener
 * set on the cover still runs.
 */
package amazon.fluid.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import amazon.fluid.R;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverViewTest {

    private CoverView mCover;
    private ContentStateFactory mStates;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mCover = new CoverView(activity);
        ShapeDrawable art = new ShapeDrawable();
        // layOut's limits are the same 200 by 300, so the HD badge's right edge at 200 is the
        // cover's own right edge.
        art.setIntrinsicWidth(200);
        art.setIntrinsicHeight(300);
        mCover.setCover(art);
        mStates = mCover.getStateFactory();
    }

    private void layOut() {
        // AT_MOST lets the cover pick its own size up to 200 by 300; layout then places it at
        // exactly what it measured, which runs the badge placement the assertions read.
        mCover.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        mCover.layout(0, 0, mCover.getMeasuredWidth(), mCover.getMeasuredHeight());
    }

    private State state(int id) {
        return mStates.getState(id);
    }

    /**
     * Fetches the factory's progress state and sets it to percent out of a max of 100, so
     * progress(37) reads as 37%.
     */
    private ProgressState progress(int percent) {
        ProgressState progress = (ProgressState) state(R.id.f_state_content_progress);
        progress.setMax(100);
        progress.setProgress(percent);
        return progress;
    }

    @Test
    public void badgesShowForAppliedStatesAnchoredInOrderAndGoWhenRemoved() {
        mCover.applyState(state(R.id.f_state_hd));
        mCover.applyState(state(R.id.f_state_new));
        layOut();

        // Child 0 is not a badge; the two badges follow it, New before HD even though HD was
        // applied first.
        assertEquals(3, mCover.getChildCount());
        View sash = mCover.getChildAt(1);
        View hd = mCover.getChildAt(2);
        assertEquals("New", ((TextView) sash).getText().toString());
        // New sits at the top-left corner, and HD sits at the top with its right edge on the
        // cover's 200-pixel width.
        assertEquals(0, sash.getLeft());
        assertEquals(0, sash.getTop());
        assertEquals(200, hd.getRight());
        assertEquals(0, hd.getTop());
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        mCover.onInitializeAccessibilityNodeInfo(info);
        // The cover's description joins its badges' descriptions with a comma, in child order
        // rather than the order they were applied.
        assertEquals("New, HD", info.getContentDescription().toString());

        mCover.removeState(state(R.id.f_state_hd));
        layOut();

        assertEquals(2, mCover.getChildCount());
        // Removing HD keeps the New badge as the very same view instance.
        assertSame(sash, mCover.getChildAt(1));
    }

    /**
     * Progress and readable art show in one badge: two applied states give one child after the
     * first, and once both are removed, applying audible brings back that same view.
     */
    @Test
    public void statesOfAnAssociationShareOnePresenterThatIsRecycled() {
        mCover.applyState(progress(37));
        mCover.applyState(state(R.id.f_state_readable));
        layOut();
        assertEquals(2, mCover.getChildCount());
        View immersion = mCover.getChildAt(1);

        mCover.removeState(state(R.id.f_state_content_progress));
        mCover.removeState(state(R.id.f_state_readable));
        layOut();
        assertEquals(1, mCover.getChildCount());

        mCover.applyState(state(R.id.f_state_audible));
        layOut();
        // assertSame shows the view was kept after removal and reused for audible rather than
        // created anew.
        assertSame(immersion, mCover.getChildAt(1));
    }

    /**
     * Traces one immersion badge through four mixes of the progress, readable and audible states,
     * checking its text, the drawable resource its background was created from and its
     * description.
     */
    @Test
    public void theImmersionBadgeShowsProgressWithReadableOrAudibleArt() {
        mCover.applyState(progress(37));
        mCover.applyState(state(R.id.f_state_readable));
        layOut();
        TextView badge = (TextView) mCover.getChildAt(1);
        assertEquals("37%", badge.getText().toString());
        assertEquals(R.drawable.f_badge_readable_progress, shadowOf(badge.getBackground()).getCreatedFromResId());
        // The description puts the percent text first and the art's name after it, separated by a
        // comma.
        assertEquals("37%, Readable", badge.getContentDescription().toString());

        mCover.removeState(state(R.id.f_state_readable));
        mCover.applyState(state(R.id.f_state_audible));
        layOut();
        assertEquals(R.drawable.f_badge_audible_progress, shadowOf(badge.getBackground()).getCreatedFromResId());
        assertEquals("37%, Audible", badge.getContentDescription().toString());

        mCover.removeState(state(R.id.f_state_audible));
        layOut();
        // With progress alone, the background falls back to the plain content progress drawable.
        assertEquals(R.drawable.f_badge_content_progress, shadowOf(badge.getBackground()).getCreatedFromResId());

        mCover.removeState(state(R.id.f_state_content_progress));
        mCover.applyState(state(R.id.f_state_readable));
        layOut();
        // Readable without progress gives empty text, the readable-only drawable and a description
        // of the name alone; the badge read here is the instance taken at the start, so it is
        // updated in place throughout.
        assertEquals("", badge.getText().toString());
        assertEquals(R.drawable.f_badge_readable, shadowOf(badge.getBackground()).getCreatedFromResId());
        assertEquals("Readable", badge.getContentDescription().toString());
    }

    @Test
    public void progressIsATruncatedPercentOfItsMax() {
        ProgressState progress = new ProgressState();
        progress.setMax(120);
        progress.setProgress(45);
        // 45 of 120 is 37.5 percent; the text is 37, so the fraction is dropped rather than
        // rounded.
        assertEquals("37", progress.getProgressAsText());

        progress.setMax(0);
        // A max of 0 gives null text instead of a number.
        assertNull(progress.getProgressAsText());

        // This is the factory's progress state, not the one built above, and no max or progress is
        // set on it in this test; its badge shows empty text and an empty description.
        mCover.applyState(state(R.id.f_state_content_progress));
        layOut();
        TextView badge = (TextView) mCover.getChildAt(1);
        assertEquals("", badge.getText().toString());
        assertEquals("", badge.getContentDescription().toString());
    }

    @Test
    public void cornerRoundingModesParseByPosition() {
        // Positions 0 and 2 give their modes; positions outside the range on either side give null
        // instead of throwing.
        assertEquals(AbstractCoverStateContainer.CornerRoundingMode.NONE, AbstractCoverStateContainer.CornerRoundingMode.parse(0));
        assertEquals(AbstractCoverStateContainer.CornerRoundingMode.ENTIRE_CONTAINER,
                AbstractCoverStateContainer.CornerRoundingMode.parse(2));
        assertNull(AbstractCoverStateContainer.CornerRoundingMode.parse(-1));
        assertNull(AbstractCoverStateContainer.CornerRoundingMode.parse(3));
    }

    @Test
    public void clickListenersAreWrapped() {
        // A one-element array lets the anonymous listener record the click, since a captured local
        // must be effectively final.
        final boolean[] clicked = new boolean[1];
        mCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clicked[0] = true;
            }
        });

        mCover.performClick();

        // Whatever the cover does with the listener it is given, performClick must still reach it.
        assertTrue(clicked[0]);
    }
}
