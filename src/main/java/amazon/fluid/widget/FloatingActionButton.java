package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

/**
 * A simple floating action button that draws an icon centered on a colored circle.
 */
public class FloatingActionButton extends View {
    private Rect mIconBounds = new Rect();
    private Drawable mIcon;
    private FloatingActionButtonDelegate mFabDelegate;
    private int mIconWidth;
    private int mIconHeight;
    /**
     * Alpha for the icon when disabled, out of 255. The constructor replaces it with the integer
     * resource.
     */
    private int mDisabledAlpha = 76;

    /**
     * Creates an instance of this class.
     *
     * @param context Context to use for layout and inflation purposes.
     * @param attrs   Collection of attributes from individual XML attributes.
     */
    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The delegate must exist before any attribute is applied, since the color, diameter and
        // elevation setters all forward to it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mFabDelegate = new FloatingActionButtonKitKat(this);
        } else {
            mFabDelegate = new FloatingActionButtonLollipop(this);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.f_FloatingActionButton, defStyleAttr, 0);
        setCircleColor(a.getColor(R.styleable.f_FloatingActionButton_f_circleColor, Color.LTGRAY));
        // Defaults are raw pixel values: a 40 px diameter and a 20 by 20 px icon when the style
        // gives none.
        setDiameter(a.getDimensionPixelSize(R.styleable.f_FloatingActionButton_f_diameter, 40));
        setIcon(a.getDrawable(R.styleable.f_FloatingActionButton_android_icon));
        setEnabled(a.getBoolean(R.styleable.f_FloatingActionButton_android_enabled, true));
        setFloatingActionButtonElevation(a.getDimension(R.styleable.f_FloatingActionButton_f_fabElevation, 0));

        int iconWidth = a.getDimensionPixelSize(R.styleable.f_FloatingActionButton_f_iconWidth, 20);
        int iconHeight = a.getDimensionPixelSize(R.styleable.f_FloatingActionButton_f_iconHeight, 20);
        setIconDimensions(iconWidth, iconHeight);

        a.recycle();

        // Reading this after setEnabled is fine, because the alpha is only applied in onDraw.
        mDisabledAlpha = context.getResources().getInteger(R.integer.f_fab_disabled_alpha);
    }

    /**
     * Creates an instance of this class.
     *
     * @param context Context to use for layout and inflation purposes.
     */
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    /**
     * Creates an instance of this class.
     *
     * @param context Context to use for layout and inflation purposes.
     * @param attrs   Collection of attributes from individual XML attributes.
     */
    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.f_floatingActionButtonStyle);
    }

    /**
     * Gets the desired drop shadow depth.
     *
     * @return Desired drop shadow depth.
     */
    public float getFloatingActionButtonElevation() {
        return mFabDelegate.getElevation();
    }

    /**
     * Sets the desired drop shadow depth.
     *
     * @param elevation Desired drop shadow depth.
     */
    public void setFloatingActionButtonElevation(float elevation) {
        mFabDelegate.setElevation(elevation);
    }

    /**
     * Gets the shadow padding on this device to make the floating action button
     * look perfectly centered.
     *
     * @return Shadow padding.
     */
    public float getShadowPadding() {
        return mFabDelegate.getShadowPadding();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored. The view always reports the delegate's minimum size,
        // truncated to whole pixels, whatever the parent offers.
        setMeasuredDimension((int) mFabDelegate.getMinWidth(), (int) mFabDelegate.getMinHeight());
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (mIcon != null) {
            // Integer halves truncate, so odd sizes lose a pixel: width 100 and icon 25 give half
            // 12 and bounds 38 to 62, which is 24 px wide. Bounds are recomputed on every draw, so
            // a size change only needs invalidate.
            int halfIconWidth = mIconWidth / 2;
            int halfIconHeight = mIconHeight / 2;
            mIconBounds.left = getWidth() / 2 - halfIconWidth;
            mIconBounds.top = getHeight() / 2 - halfIconHeight;
            mIconBounds.right = getWidth() / 2 + halfIconWidth;
            mIconBounds.bottom = getHeight() / 2 + halfIconHeight;
            mIcon.setBounds(mIconBounds);
            // Alpha is set on every draw in both branches, so an icon faded while disabled returns
            // to full opacity, 255, once enabled again.
            if (!this.isEnabled()) {
                mIcon.setAlpha(mDisabledAlpha);
            } else {
                mIcon.setAlpha(255);
            }
            mIcon.draw(canvas);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // Backgrounds are routed to the delegate. setBackgroundInternal is the path that reaches
        // View directly, and the one the View constructor takes before the delegate exists.
        if (mFabDelegate == null) {
            setBackgroundInternal(background);
        } else {
            mFabDelegate.setBackground(background);
        }
    }

    /**
     * Sets the background of this view directly, bypassing the delegate.
     */
    void setBackgroundInternal(Drawable background) {
        // Calls setBackgroundDrawable rather than setBackground, so the overridden setBackground,
        // which forwards to the delegate, is not entered again.
        super.setBackgroundDrawable(background);
    }

    /**
     * Sets the icon drawable that is displayed in the center of the view.
     *
     * @param drawable Icon to display.
     */
    public void setIcon(Drawable drawable) {
        if (mIcon != null) {
            // The old icon is detached so its invalidations and scheduled frames no longer reach
            // this view.
            mIcon.setCallback(null);
            unscheduleDrawable(mIcon);
            mIcon = null;
        }

        if (drawable != null) {
            // Mutated so the alpha set in onDraw does not change other drawables sharing the same
            // state.
            mIcon = drawable.mutate();
        }

        invalidate();

        if (mIcon != null) {
            // The callback lets an animated icon invalidate this view through invalidateDrawable.
            mIcon.setCallback(this);
        }
    }

    /**
     * Sets the icon drawable that is displayed in the center of the view.
     *
     * @param resId resource ID for the icon drawable to display.
     */
    public void setIcon(int resId) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        setIcon(drawable);
    }

    /**
     * Gets the icon drawable.
     *
     * @return Icon drawable, or null if none is set.
     */
    public Drawable getIcon() {
        return mIcon;
    }

    /**
     * Sets the diameter of the FAB in px.
     *
     * @param diameter Diameter in px.
     */
    public void setDiameter(int diameter) {
        mFabDelegate.setDiameter(diameter);
    }

    /**
     * Sets the size of the FAB's icon in px.
     *
     * @param iconSize Size of the icon as a value in px.
     */
    public void setIconSize(int iconSize) {
        if (mIconWidth != iconSize || mIconHeight != iconSize) {
            mIconWidth = iconSize;
            mIconHeight = iconSize;
            invalidate();
        }
    }

    /**
     * Sets the dimensions of the FAB's icon as width and height in px
     *
     * @param width Width of the icon in px.
     * @param height Height of the icon in px.
     */
    public void setIconDimensions(int width, int height) {
        if (mIconWidth != width || mIconHeight != height) {
            mIconWidth = width;
            mIconHeight = height;
            invalidate();
        }
    }

    /**
     * Gets the diameter of the FAB in px.
     *
     * @return diameter in px.
     */
    public int getDiameter() {
        return mFabDelegate.getDiameter();
    }

    /**
     * Sets the circle inside the FAB to a given color.
     *
     * @param color Circle color.
     */
    public void setCircleColor(int color) {
        mFabDelegate.setCircleColor(color);
    }

    /**
     * Gets the color of the circle that is shown inside the FAB.
     *
     * @return Circle color.
     */
    public int getCircleColor() {
        return mFabDelegate.getCircleColor();
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // View only recognizes its own background as a drawable it owns, so the icon's
        // invalidations are handled here.
        if (dr == mIcon) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.view.accessibility.AccessibilityEventSource#onInitializeAccessibilityEvent(android.view.accessibility.AccessibilityEvent)
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reported as an ImageButton so accessibility services treat the view as a button.
        event.setClassName(ImageButton.class.getName());
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onInitializeAccessibilityNodeInfo(android.view.accessibility.AccessibilityNodeInfo)
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(ImageButton.class.getName());
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onPopulateAccessibilityEvent(android.view.accessibility.AccessibilityEvent)
     */
    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        CharSequence contentDescription = getContentDescription();
        // Falls back to a generic description so the event always carries spoken text.
        if (!TextUtils.isEmpty(contentDescription)) {
            event.getText().add(contentDescription);
        } else {
            event.getText().add(getContext().getResources().getString(R.string.f_floating_action_button_default_content_description));
        }
    }
}
