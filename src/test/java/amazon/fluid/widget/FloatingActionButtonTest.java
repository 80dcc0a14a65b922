/*
 * Checks a FloatingActionButton set up with a 56 diameter, a red circle and elevation 6: its
 * measured size and background, a background attribute giving way to its circle, the pre-Lollipop
 * shadow padding added to its minimum size, its icon fading when disabled, and how it presents
 * itself to accessibility services.
 */
package amazon.fluid.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import amazon.fluid.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatingActionButtonTest {

    private Activity mActivity;
    private FloatingActionButton mButton;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mButton = new FloatingActionButton(mActivity);
        mButton.setDiameter(56);
        mButton.setCircleColor(Color.RED);
        mButton.setFloatingActionButtonElevation(6);
    }

    @Test
    public void itMeasuresToItsDiameterOnACircleOfItsColour() {
        // The specs offer exactly 500 wide and at most 10 high, yet both measured sides come out
        // at the 56 diameter, so the button does not take the parent's limits.
        mButton.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.AT_MOST));

        assertEquals(56, mButton.getMeasuredWidth());
        assertEquals(56, mButton.getMeasuredHeight());
        assertEquals(6f, mButton.getElevation(), 0f);
        // The background is a ripple whose first layer is the circle, a GradientDrawable carrying
        // the colour that was set.
        GradientDrawable circle = (GradientDrawable) ((RippleDrawable) mButton.getBackground()).getDrawable(0);
        assertEquals(Color.RED, circle.getColor().getDefaultColor());
    }

    @Test
    public void aBackgroundFromItsAttributesGivesWayToTheCircle() {
        // A green background given in the attribute set does not survive: the final background is
        // still a ripple.
        FloatingActionButton button = new FloatingActionButton(mActivity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "#ff00ff00").build());

        assertTrue(button.getBackground() instanceof RippleDrawable);
    }

    @Test
    public void beforeLollipopTheShadowPaddingGrowsTheMinimumSize() {
        // The delegate is driven directly with the same diameter and elevation as the button.
        FloatingActionButtonKitKat delegate = new FloatingActionButtonKitKat(mButton);
        delegate.setDiameter(56);
        delegate.setElevation(6);

        assertEquals(6f, delegate.getShadowPadding(), 0f);
        // The padding comes out at 6, and each minimum side grows by it on both edges: 56 + 6 + 6
        // = 68.
        assertEquals(68f, delegate.getMinWidth(), 0f);
        assertEquals(68f, delegate.getMinHeight(), 0f);
    }

    @Test
    public void itsIconFadesWhenDisabled() {
        mButton.setIcon(R.drawable.f_badge_play);
        // The button is laid out at its 56 size and drawn onto a canvas over a bitmap of the same
        // size before each alpha check.
        mButton.layout(0, 0, 56, 56);
        Canvas canvas = new Canvas(Bitmap.createBitmap(56, 56, Bitmap.Config.ARGB_8888));

        mButton.setEnabled(false);
        mButton.draw(canvas);
        // Disabled, the icon is drawn at alpha 76 out of 255; enabled again, it is back to the
        // full 255.
        assertEquals(76, mButton.getIcon().getAlpha());

        mButton.setEnabled(true);
        mButton.draw(canvas);
        assertEquals(255, mButton.getIcon().getAlpha());
    }

    @Test
    public void itSpeaksAsAnImageButtonWithADefaultDescription() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        mButton.onInitializeAccessibilityNodeInfo(info);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        mButton.onPopulateAccessibilityEvent(event);

        // The node reports ImageButton as its class, and the focus event carries the default
        // description string, since setUp sets no description of its own.
        assertEquals(ImageButton.class.getName(), info.getClassName().toString());
        assertTrue(event.getText().contains(mActivity.getString(R.string.f_floating_action_button_default_content_description)));
    }
}
