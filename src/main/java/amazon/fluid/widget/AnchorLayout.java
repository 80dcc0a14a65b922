/*
 * Measures itself to the largest visible child plus padding, then places each visible child at the
 * anchor held by its LayoutParams. Children overlap rather than stack, so measurement takes the
 * maximum child size and not a sum. Layout reads the children's measured sizes, so it relies on
 * the framework running onMeasure first. Each child must carry this class's LayoutParams.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places each child at the horizontal and vertical anchor of its {@link LayoutParams}: at the
 * left, the middle or the right, and at the top, the middle or the bottom, within the padding.
 */
public class AnchorLayout extends ViewGroup {

    public AnchorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // A maximum because children share the same area: children 40 and 60 wide with
                // padding 8 on each side ask for 76.
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // resolveSize reconciles the wanted size with the parent's spec, so an EXACTLY spec wins
        // and an AT_MOST spec caps it.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so only the size of the given bounds matters,
        // not their offset.
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The cast throws ClassCastException for a child whose params are some other class.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left;
            switch (lp.horizontal) {
            case LEFT:
                left = getPaddingLeft();
                break;
            case RIGHT:
                // With width 100, right padding 10 and a child 30 wide, left is 60.
                left = width - getPaddingRight() - childWidth;
                break;
            default:
                // MIDDLE centres within the padded area: width 100, padding 10 and 10, child 30
                // gives 10 + (100 - 20 - 30) / 2 = 35. Integer division drops half a pixel on odd
                // leftovers.
                left = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - childWidth) / 2;
                break;
            }
            int top;
            switch (lp.vertical) {
            case TOP:
                top = getPaddingTop();
                break;
            case BOTTOM:
                top = height - getPaddingBottom() - childHeight;
                break;
            default:
                top = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom() - childHeight) / 2;
                break;
            }
            // The child keeps its measured size even when that is larger than the padded area, so
            // it can extend past this view's edges.
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    /**
     * The size of a child and where it is anchored.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        public enum Horizontal {
            LEFT,
            MIDDLE,
            RIGHT
        }

        public enum Vertical {
            TOP,
            MIDDLE,
            BOTTOM
        }

        public Horizontal horizontal;
        public Vertical vertical;

        public LayoutParams(int width, int height, Horizontal horizontal, Vertical vertical) {
            super(width, height);
            this.horizontal = horizontal;
            this.vertical = vertical;
        }

        /**
         * Reads the size and the anchor from the attributes, then from the style that the theme
         * attribute names; without them the child wraps its content at the top left.
         */
        public LayoutParams(Context context, AttributeSet attrs, int defStyleAttr) {
            // The wrap-content sizes passed here are overwritten just below by the attribute
            // values, which fall back to the same defaults.
            super(WRAP_CONTENT, WRAP_CONTENT);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.f_AnchorLayout_Layout, defStyleAttr, 0);
            width = a.getLayoutDimension(R.styleable.f_AnchorLayout_Layout_android_layout_width, WRAP_CONTENT);
            height = a.getLayoutDimension(R.styleable.f_AnchorLayout_Layout_android_layout_height, WRAP_CONTENT);
            // The attribute value indexes the enum by declaration order, so 0 is LEFT (and TOP
            // below), and a value outside the enum's range throws.
            horizontal = Horizontal.values()[a.getInt(R.styleable.f_AnchorLayout_Layout_f_anchorHorizontal, 0)];
            vertical = Vertical.values()[a.getInt(R.styleable.f_AnchorLayout_Layout_f_anchorVertical, 0)];
            a.recycle();
        }
    }
}
