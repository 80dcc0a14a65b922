/*
 * Rebuilds a three-layer background on each change of elevation or colour; setElevation also
 * requests layout because the minimum size grows by twice the elevation.
 */
package amazon.fluid.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Before Lollipop: the background draws the circle and, below it, a shadow that the elevation
 * offsets; the shadow padding, equal to the elevation, grows the minimum size.
 */
class FloatingActionButtonKitKat extends FloatingActionButtonDelegate {

    private static final int SHADOW_COLOR = 0x42000000;

    private float mElevation;

    FloatingActionButtonKitKat(FloatingActionButton button) {
        super(button);
    }

    @Override
    float getElevation() {
        return mElevation;
    }

    @Override
    void setElevation(float elevation) {
        mElevation = elevation;
        updateBackground();
        mButton.requestLayout();
    }

    @Override
    float getShadowPadding() {
        return mElevation;
    }

    @Override
    protected void updateBackground() {
        StateListDrawable pressed = new StateListDrawable();
        pressed.addState(new int[] { android.R.attr.state_pressed }, oval(getPressedTint()));
        // The empty state set matches every state, so it must follow the pressed entry, which wins
        // when pressed since the first match is used.
        pressed.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        LayerDrawable background = new LayerDrawable(new Drawable[] {
                oval(SHADOW_COLOR), oval(getCircleColor()), pressed });
        // Elevation 8 gives padding 8 and offset 4: the shadow is inset 12 at the top and 4 at the
        // bottom, sitting 4 px lower than the circle. Fractional elevations are truncated.
        int padding = (int) getShadowPadding();
        int offset = padding / 2;
        background.setLayerInset(0, padding, padding + offset, padding, padding - offset);
        background.setLayerInset(1, padding, padding, padding, padding);
        background.setLayerInset(2, padding, padding, padding, padding);
        setBackground(background);
    }
}
