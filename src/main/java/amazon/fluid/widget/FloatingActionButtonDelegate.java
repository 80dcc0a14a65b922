package amazon.fluid.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Draws the circle of a {@link FloatingActionButton} and its shadow in the way the platform
 * allows, and sizes the button to fit them.
 */
abstract class FloatingActionButtonDelegate {

    /** Pressed tints: dark over bright circles, light over dark ones. */
    private static final int DARK_TINT = 0x40000000;
    private static final int LIGHT_TINT = 0x40FFFFFF;

    protected final FloatingActionButton mButton;
    private int mDiameter;
    private int mCircleColor;

    FloatingActionButtonDelegate(FloatingActionButton button) {
        mButton = button;
    }

    abstract float getElevation();

    abstract void setElevation(float elevation);

    /** The room kept around the circle for its shadow, on each side. */
    abstract float getShadowPadding();

    /** Sets the button's background to a circle of the current colour and diameter. */
    protected abstract void updateBackground();

    float getMinWidth() {
        return mDiameter + 2 * getShadowPadding();
    }

    float getMinHeight() {
        return mDiameter + 2 * getShadowPadding();
    }

    void setBackground(Drawable background) {
        mButton.setBackgroundInternal(background);
    }

    int getDiameter() {
        return mDiameter;
    }

    void setDiameter(int diameter) {
        mDiameter = diameter;
        updateBackground();
        mButton.requestLayout();
    }

    int getCircleColor() {
        return mCircleColor;
    }

    void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        updateBackground();
    }

    /** A tint that shows on the circle when the button is pressed. */
    int getPressedTint() {
        return FloatingActionButtonColorUtility.isBrightColored(mCircleColor) ? DARK_TINT : LIGHT_TINT;
    }

    /** A filled oval of the colour, sized by its bounds. */
    protected static GradientDrawable oval(int color) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }
}
