package amazon.fluid.widget;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * From Lollipop on: an oval background in the circle colour with a ripple in the pressed tint,
 * and the view's own elevation casting its shadow through an oval outline. No shadow padding.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class FloatingActionButtonLollipop extends FloatingActionButtonDelegate {

    FloatingActionButtonLollipop(FloatingActionButton button) {
        super(button);
        button.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    @Override
    float getElevation() {
        return mButton.getElevation();
    }

    @Override
    void setElevation(float elevation) {
        mButton.setElevation(elevation);
    }

    @Override
    float getShadowPadding() {
        return 0;
    }

    @Override
    protected void updateBackground() {
        setBackground(new RippleDrawable(ColorStateList.valueOf(getPressedTint()), oval(getCircleColor()), null));
    }
}
