/*
 * Builds one activity with a vertical column holding a DownloadedToggle, a FloatingActionButton
 * and a CoverView carrying five states, then prints to standard output what each widget shows. The
 * toggle's buttons are printed before and after each of three taps, the button's size and settings
 * once laid out, and the cover's badges with their positions, text and descriptions before and
 * after two states are removed.
 */
package amazon.fluid.widget;

import static org.robolectric.Shadows.shadowOf;

import amazon.fluid.R;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The widget library's example: a DownloadedToggle, a FloatingActionButton and a CoverView with a
 * few states, tapped and laid out in an activity, and what each shows. Run it with
 * {@code mvn -q test -Dtest=FluidWidgetsExample}; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FluidWidgetsExample {

    @Test
    public void example() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        DownloadedToggle toggle = new DownloadedToggle(activity);
        toggle.setOnToggleListener(new DownloadedToggle.OnToggleListener() {
            @Override
            public void onToggle(DownloadedToggle downloadedToggle, boolean checked) {
                // Each tap that changes the checked button prints one line here, between the lines
                // printed by printToggle.
                System.out.println("  listener: onToggle(checked=" + checked + ")");
            }
        });
        root.addView(toggle);

        FloatingActionButton button = new FloatingActionButton(activity);
        // Diameter 112 and elevation 12 are the values the size and shadow padding printed later
        // follow from.
        button.setDiameter(112);
        button.setCircleColor(Color.rgb(0x21, 0x96, 0xF3));
        button.setIcon(R.drawable.f_badge_play);
        button.setIconDimensions(48, 48);
        button.setFloatingActionButtonElevation(12);
        root.addView(button);

        CoverView cover = new CoverView(activity);
        ShapeDrawable art = new ShapeDrawable();
        // The art is 300 by 450, the same size as the layout params the cover is given below.
        art.setIntrinsicWidth(300);
        art.setIntrinsicHeight(450);
        art.getPaint().setColor(Color.DKGRAY);
        cover.setCover(art);
        ContentStateFactory states = cover.getStateFactory();
        // Progress is set to 37 of 100 and the count text to "3" on the factory's states before
        // any of them is applied.
        ProgressState progress = (ProgressState) states.getState(R.id.f_state_content_progress);
        progress.setMax(100);
        progress.setProgress(37);
        ((TextState) states.getState(R.id.f_state_count)).setText("3");
        // Progress and readable share one badge, as CoverViewTest shows; HD, New and the count are
        // applied after them.
        cover.applyState(progress);
        cover.applyState(states.getState(R.id.f_state_readable));
        cover.applyState(states.getState(R.id.f_state_hd));
        cover.applyState(states.getState(R.id.f_state_new));
        cover.applyState(states.getState(R.id.f_state_count));
        root.addView(cover, new LinearLayout.LayoutParams(300, 450));

        activity.setContentView(root);
        // Runs the main looper's queued work, such as the layout the new content view asks for, so
        // the sizes and positions printed below are set.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== DownloadedToggle");
        printToggle(toggle);
        System.out.println("tap Downloaded");
        // performClick takes the same path as a tap, so the listener prints for the first and
        // third taps; the second, on the already checked button, changes nothing.
        toggle.findViewById(DownloadedToggle.DOWNLOADED_BUTTON_ID).performClick();
        printToggle(toggle);
        System.out.println("tap Downloaded again");
        toggle.findViewById(DownloadedToggle.DOWNLOADED_BUTTON_ID).performClick();
        printToggle(toggle);
        System.out.println("tap All");
        toggle.findViewById(DownloadedToggle.ALL_BUTTON_ID).performClick();
        printToggle(toggle);

        System.out.println("== FloatingActionButton");
        // toHexString of the circle colour includes the alpha byte, so the opaque colour from
        // Color.rgb prints as ff2196f3.
        System.out.println("size " + button.getWidth() + "x" + button.getHeight() + ", diameter " + button.getDiameter()
                + ", circle #" + Integer.toHexString(button.getCircleColor()) + ", elevation "
                + button.getFloatingActionButtonElevation() + ", shadow padding " + button.getShadowPadding()
                + ", background " + button.getBackground().getClass().getSimpleName());

        System.out.println("== CoverView " + cover.getWidth() + "x" + cover.getHeight());
        printBadges(cover);
        System.out.println("remove HD and the count");
        cover.removeState(states.getState(R.id.f_state_hd));
        cover.removeState(states.getState(R.id.f_state_count));
        // Idles again so the cover's layout after the removals is done before the badges are
        // printed a second time.
        shadowOf(Looper.getMainLooper()).idle();
        printBadges(cover);
    }

    private static void printToggle(DownloadedToggle toggle) {
        for (int i = 0; i < toggle.getChildCount(); i++) {
            TextView button = (TextView) toggle.getChildAt(i);
            // The buttons are cast to Checkable because the loop only knows them as TextViews.
            System.out.println("  " + button.getText() + (((android.widget.Checkable) button).isChecked() ? " [checked]" : ""));
        }
    }

    private static void printBadges(CoverView cover) {
        // Starts at 1 because child 0 is not a badge, matching the badge indexes used in
        // CoverViewTest.
        for (int i = 1; i < cover.getChildCount(); i++) {
            View badge = cover.getChildAt(i);
            System.out.println("  " + badge.getClass().getSimpleName() + " at (" + badge.getLeft() + ", " + badge.getTop()
                    + ") " + badge.getWidth() + "x" + badge.getHeight()
                    + (badge instanceof TextView ? " text \"" + ((TextView) badge).getText() + "\"" : "")
                    + " says \"" + badge.getContentDescription() + "\"");
        }
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        // The cover's own description, as an accessibility node receives it, joins the badges'
        // descriptions.
        cover.onInitializeAccessibilityNodeInfo(info);
        System.out.println("  the cover says \"" + info.getContentDescription() + "\"");
    }
}
