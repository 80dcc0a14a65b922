/*
 * Shows a cover image with state badges anchored over it. Badge views are placed by a transaction
 * manager that calls back into anchorPresenter and removePresenter, and pending transactions are
 * settled before measure, layout, attach and detach. The container is always sized exactly to the
 * measured cover image. Badge stacking comes from a z-order table that the first instance loads
 * into static storage. On Lollipop and later, optional rounded-corner clipping applies to the
 * whole container or only the image. When the view can be focused or clicked, a selectable
 * background is drawn over the image.
 */
package amazon.fluid.widget;

import amazon.fluid.R;
import amazon.fluid.util.MultipleFocusableOnClickListener;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * This is designed to be used as an Image Container which can contain states on top of it with full control of layout.
 */
/* package */abstract class AbstractCoverStateContainer extends AnchorLayout implements AnchoringDelegate, 
        StateContainer<ContentStateFactory> {
    
    /**
     * Which outline clipping updateCornerRoundingMode applies; a null mode means the
     * mUseRoundedCorners flag decides instead.
     */
    public static enum CornerRoundingMode {
        NONE,
        COVER_IMAGE_ONLY,
        ENTIRE_CONTAINER;

        private static final CornerRoundingMode[] VALUES = CornerRoundingMode.values();

        /**
         * Maps a styled-attribute integer to a constant by ordinal; any index outside the range,
         * including the -1 default, gives null.
         */
        public static CornerRoundingMode parse(int index) {
            return (index < 0 || index >= VALUES.length) ? null : VALUES[index];
        }
    }

    /**
     * Reused on every MATRIX-scaled measure; onMeasure resets it first so the post-scale and
     * post-translate calls do not pile up.
     */
    private final Matrix mCoverImageMatrix = new Matrix();
    private final ContentStateFactory mStateFactory = initStateFactory();
    /**
     * Built during field initialisation with this container as both owner and anchoring delegate,
     * and the shared static cache policy.
     */
    private final StateTransactionManager<AbstractCoverStateContainer> mStateTransactionManager = initTransactionManager();
    private final ImageView mCoverImage;
    private final AbstractStatePresenterFactory mStatePresenterFactory;
    private Context mPresentationContext;
    private boolean mUseRoundedCorners;
    /**
     * Null unless the rounding-mode attribute or setter supplied a valid value.
     */
    private CornerRoundingMode mCornerRoundingMode;
    private float mCornerRadius;

    /** The item background image (will appear on focus, or long press) */
    private Drawable mSelectableItemBackground;

    public AbstractCoverStateContainer(Context context) {
        this(context, null);
    }

    public AbstractCoverStateContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public AbstractCoverStateContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mStatePresenterFactory = initStatePresenterFactory(context);
        
        // the array is sorted below, so values are looked up with binarySearch
        int[] attrArray = new int[] { android.R.attr.scaleType,
                R.attr.f_coverStateContainerCornerRoundingMode,
                R.attr.f_coverStateContainerUseRoundedCorners,
                R.attr.f_coverStateContainerRoundedCornerRadius,
                defStyle // this is used for styling
        };
        // obtainStyledAttributes needs an ascending attribute array, so after sorting each value's
        // TypedArray index is found by binarySearch on the same array.
        Arrays.sort(attrArray);
        TypedArray attr = context.obtainStyledAttributes(attrs, attrArray, defStyle,
                R.style.Widget_Fluid_CoverStateContainer);

        // Resource id stored under the defStyle slot, or -1; it becomes the theme of the
        // presentation context for badge presenters.
        int style = attr.getResourceId(Arrays.binarySearch(attrArray, defStyle), -1);
        int scaleType = attr.getInt(Arrays.binarySearch(attrArray, android.R.attr.scaleType), -1);

        mPresentationContext = new ContextThemeWrapper(context, style);
        // Loaded only by the first instance, because the table is static. Each id in the z-order
        // array gets weight index+1, so three entries get 1, 2 and 3.
        if (STATE_WEIGHTS.size() == 0) {
            TypedArray presenterIds = context.getResources().obtainTypedArray(R.array.f_badgeZOrder);
            int count = presenterIds.length();
            for (int i = 0; i < count; i++) {
                int id = presenterIds.getResourceId(i, -1);
                STATE_WEIGHTS.put(id, i + 1);
            }
            presenterIds.recycle();
        }
        mCoverImage = new ImageView(context);
        mCoverImage.setAdjustViewBounds(true);
        // -1 means the attribute is absent; otherwise the value is used directly as a ScaleType
        // ordinal.
        if (scaleType != -1) {
            ScaleType imageScaleType = ScaleType.values()[scaleType];
            mCoverImage.setScaleType(imageScaleType);
        } else {
            mCoverImage.setScaleType(ScaleType.CENTER_INSIDE);
        }
        // Must run after mCoverImage exists, because the COVER_IMAGE_ONLY path installs an outline
        // on the image.
        setupCornerRounding(context, attrArray, attr);
        attr.recycle();

        // Centred horizontally and vertically, and added first so that anchored badges, added
        // later, draw above it.
        addView(mCoverImage, new AnchorLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                AnchorLayout.LayoutParams.Horizontal.MIDDLE, AnchorLayout.LayoutParams.Vertical.MIDDLE));
    }

    public ImageView getCoverImageView() {
        return mCoverImage;
    }

    public void setCoverImageScaleType(ScaleType type) {
        mCoverImage.setScaleType(type);
    }

    public ScaleType getCoverImageScaleType() {
        return mCoverImage.getScaleType();
    }

    /**
     * Scales the drawable to fit inside the measured image, keeping its aspect ratio, centres it
     * horizontally and aligns it to the bottom. Example: a 200x300 view with a 100x100 drawable
     * gives scale min(2, 3) = 2, x offset (200 - 200) / 2 = 0 and y offset 300 - 200 = 100.
     */
    protected void updateCoverImageMatrix(Matrix matrix, ImageView coverImage) {
        // we have measured the coverImage this just needs set it's precise state.
        if (coverImage.getDrawable() != null) {
            int drawableWidth = coverImage.getDrawable().getIntrinsicWidth();
            int drawableHeight = coverImage.getDrawable().getIntrinsicHeight();

            int imageWidth = coverImage.getMeasuredWidth();
            int imageHeight = coverImage.getMeasuredHeight();

            float scale = Math.min(imageWidth * 1.0f / drawableWidth, imageHeight * 1.0f / drawableHeight);
            matrix.postScale(scale, scale);
            // Translating after scaling keeps these offsets in view pixels rather than drawable
            // pixels.
            matrix.postTranslate((imageWidth - drawableWidth * scale) / 2F, imageHeight - (drawableHeight * scale));
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // force the cover image dimensions to match the container.
        ViewGroup.LayoutParams coverLparams = mCoverImage.getLayoutParams();
        // Copying the container's size to the image makes the image's measure, and the EXACTLY
        // sizes taken from it in onMeasure, follow the container's layout params.
        coverLparams.width = params.width;
        coverLparams.height = params.height;
        mCoverImage.setLayoutParams(coverLparams);
    }

    abstract protected AbstractStatePresenterFactory initStatePresenterFactory(Context context);

    @Override
    public Context getPresentationContext() {
        return mPresentationContext;
    }

    private final static String LOG_TAG = AbstractCoverStateContainer.class.getName();

    protected ContentStateFactory initStateFactory() {
        return new ContentStateFactory();
    }

    StateTransactionManager<AbstractCoverStateContainer> initTransactionManager() {
        return new StateTransactionManager<AbstractCoverStateContainer>(this, this, CACHE_POLICY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // before we layout. ensure any state transaction have been merged. This can cause layout requests etc, that
        // need to happen prior to measure and layout.
        mStateTransactionManager.ensureStateTransactionsComplete();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onAttachedToWindow() {
        // Settles pending states before attaching so that badges present at attach time are
        // already in the view tree.
        mStateTransactionManager.ensureStateTransactionsComplete();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // anytime we're removed, ensure that pending state transactions have completed.
        mStateTransactionManager.ensureStateTransactionsComplete();
        super.onDetachedFromWindow();
    }

    public List<State> getStates() {
        return mStateTransactionManager.getStates();
    }

    public ContentStateFactory getStateFactory() {
        return mStateFactory;
    }

    /**
     * Applies a state; its badge shows when the container is next measured or laid out.
     */
    @Override
    public void applyState(State state) {
        mStateTransactionManager.applyState(state);
    }

    /**
     * Removes a state; its badge goes when the container is next measured or laid out.
     */
    @Override
    public void removeState(State state) {
        mStateTransactionManager.removeState(state);
    }

    @Override
    public AbstractStatePresenterFactory getStatePresenterFactory() {
        return mStatePresenterFactory;
    }

    // orders the applied states by their z-order weight.
    @Override
    public void beginUpdate(Set<State> toRemove, ArrayList<State> toApply) {
        // Sorts the list from getStates by weight, from lowest to highest. States missing from the
        // z-order table have weight 0 and come first.
        Collections.sort(getStates(), STATE_WEIGHT_COMPARATOR);
    }

    @Override
    public void endUpdate() {
        
    }

    @Override
    public void anchorPresenter(AbstractViewStatePresenter presenter) {
        // Only LayoutParams anchors can be placed. Any other anchor type is logged and ignored,
        // and a null presentation is skipped silently.
        View presentation = presenter.getStatePresentation();
        Object anchorObj = presenter.getAnchorPoint();
        if (presentation != null && anchorObj instanceof LayoutParams) {
            LayoutParams anchorPoint = (LayoutParams) anchorObj;
            ViewParent parent = presentation.getParent();
            if (parent == null) {
                addView(presentation, anchorPoint);
            } else if (parent == this) {
                // Moving an existing badge to the end of the child order makes it draw over badges
                // anchored before it in this pass.
                presentation.bringToFront();
                LayoutParams currentLayoutParams = (LayoutParams) presentation.getLayoutParams();
                // Params are replaced only when the presenter gives a different object, so
                // reanchoring with the same params causes no layout request.
                if (currentLayoutParams != anchorPoint) {
                    presentation.setLayoutParams(anchorPoint);
                }
            } else {
                // A presentation held by another parent cannot be added here, so this is treated
                // as a broken invariant rather than moved.
                throw new IllegalStateException("Was not the parent during anchor, parent was: " + parent
                        + ", we are: " + this + ", presenter: " + presentation);
            }
        } else if (presentation != null) {
            Log.w(LOG_TAG, "Could not anchor state presentation: " + presentation + ", anchor: " + anchorObj);
        }
    }

    @Override
    public void removePresenter(AbstractViewStatePresenter contentPresenter) {
        View presentation = contentPresenter.getStatePresentation();
        // Detaches from whatever parent holds the view, not only this container.
        if (presentation != null && presentation.getParent() != null) {
            ((ViewGroup) presentation.getParent()).removeView(presentation);
        }
    }

    /**
     * Maps state id to z-order weight, shared by every instance and filled from resources in the
     * first constructor.
     */
    private static final SparseIntArray STATE_WEIGHTS = new SparseIntArray();

    private static final Comparator<State> STATE_WEIGHT_COMPARATOR = new Comparator<State>() {

        @Override
        public int compare(State lhs, State rhs) {
            // SparseIntArray.get returns 0 for a missing key, which puts unknown states below
            // every listed one.
            int leftZ = STATE_WEIGHTS.get(lhs.getStateId());
            int rightZ = STATE_WEIGHTS.get(rhs.getStateId());
            return leftZ < rightZ ? -1 : (leftZ == rightZ ? 0 : 1);
        }
    };

    /**
     * A single policy shared by all instances; it passes through each transaction manager.
     */
    static final PresenterCachePolicy CACHE_POLICY = new PresenterCachePolicy();

    public void setCover(int coverResid) {
        mCoverImage.setImageResource(coverResid);
    }

    public void setCover(Drawable cover) {
        mCoverImage.setImageDrawable(cover);
    }
    
    @Override
    public void setPressed(boolean pressed) {
        if (mSelectableItemBackground != null) {
            boolean wasPressed = isPressed();
            // Acts only on a real change in the pressed state, so repeated setPressed(true) calls
            // do not restart the transition.
            if (wasPressed != pressed) {
                Drawable d = mSelectableItemBackground.getCurrent();
                if (d != null) {
                    if (d instanceof TransitionDrawable) {
                        TransitionDrawable td = (TransitionDrawable) d;
                        if (pressed) {
                            if (isLongClickable()) {
                                // Runs the transition over the long-press timeout, so it finishes
                                // when a long press would trigger. A plain press and a release
                                // reset it.
                                td.startTransition(ViewConfiguration.getLongPressTimeout());
                            } else {
                                td.resetTransition();
                            }
                        } else {
                            td.resetTransition();
                        }
                    }
                }
            }
        }
        super.setPressed(pressed);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // Each of the three setters checks again whether a background is now needed. Once loaded,
        // it stays even if all three flags are later turned off.
        setupItemBackground();
    }

    @Override
    public void setLongClickable(boolean longClickable) {
        super.setLongClickable(longClickable);
        setupItemBackground();
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        setupItemBackground();
    }
    
    /**
     * @deprecated Use {@code setCornerRoundingMode} instead.
     */
    @Deprecated
    public void setUseRoundedCorners(boolean useRoundedCorners) {
        // Has an effect only while mCornerRoundingMode is null, because a set mode takes
        // precedence.
        mUseRoundedCorners = useRoundedCorners;
        updateCornerRoundingMode();
    }

    public void setCornerRoundingMode(CornerRoundingMode cornerRoundingMode) {
        mCornerRoundingMode = cornerRoundingMode;
        updateCornerRoundingMode();
    }
    
    private void updateCornerRoundingMode() {
        // Outline clipping is a Lollipop API, so earlier versions keep whatever clipping they
        // already have.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mCornerRoundingMode != null) {
                switch (mCornerRoundingMode) {
                case ENTIRE_CONTAINER:
                    setEntireContainerRounding(true);
                    break;
                case COVER_IMAGE_ONLY:
                    // mCoverImage clips its bitmap at the Outline provided by mCoverImage's OutlineProvider.
                    setCoverImageRounding();
                    break;
                case NONE:
                    mCoverImage.setClipToOutline(false);
                    setClipToOutline(false);
                    break;
                default:
                    Log.e(LOG_TAG, "Unknown CornerRoundingMode: " + mCornerRoundingMode);
                    break;
                }
            } else {
                // when the newer mCornerRoundingMode isn't explicitly set, we need to fall back onto
                // mUseRoundedCorners for backwards compatibility.
                setEntireContainerRounding(mUseRoundedCorners);
            }
        }
    }

    /**
     * Modifies the mCoverImage's Outline so that its bitmap would be clipped to have rounded corners.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setCoverImageRounding() {
        // The provider reads the image's current size and mCornerRadius each time an outline is
        // computed, so it follows later resizes.
        mCoverImage.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, mCoverImage.getWidth(), mCoverImage.getHeight(), mCornerRadius);
            }
        });
        mCoverImage.setClipToOutline(true);
    }

    /**
     * Clips the whole container to a rounded rectangle when {@code on} is true.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setEntireContainerRounding(boolean on) {
        // The same outline provider is installed whether on is true or false; only the clip flag
        // below changes.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, getWidth(), getHeight(), mCornerRadius);
            }
        });
        // With false, the outline stays in place but nothing is clipped to it.
        setClipToOutline(on);
    }

    public void setCornerRadius(float cornerRadius) {
        // Stores the radius only; outline providers pick it up the next time they compute an
        // outline.
        mCornerRadius = cornerRadius;
    }

    private void setupItemBackground() {
        // If we can't focus or long press, don't bother to draw a background
        // The background would have no meaning to the viewer as there would be no item specific focus transition.
        if (mSelectableItemBackground == null && (isFocusable() || isClickable() || isLongClickable())) {
            // The background drawable comes from the current theme, not from this view's
            // attributes.
            int[] attrs = new int[] {
                    R.attr.f_selectableGridItemBackground
            };
            TypedArray a = getContext().obtainStyledAttributes(attrs);
            // May be null if the theme does not define the attribute. The drawing, state and
            // hotspot code all check for that.
            mSelectableItemBackground = a.getDrawable(0);
            if (mSelectableItemBackground != null) {
                // The callback lets the drawable's invalidations and animations reach this view,
                // and verifyDrawable accepts them.
                mSelectableItemBackground.setCallback(this);
                mSelectableItemBackground.setVisible(true, false);
            }
            a.recycle();
        }
    }

    private void setupCornerRounding(Context context, int[] attrArray, TypedArray attr) {
        // Defaults to true, so a container with no rounding attributes and a null mode has its
        // whole area clipped.
        mUseRoundedCorners = attr.getBoolean(Arrays.binarySearch(attrArray, R.attr.f_coverStateContainerUseRoundedCorners), true);

        int cornerRoundingModeEnumIndex = attr.getInteger(
                Arrays.binarySearch(attrArray, R.attr.f_coverStateContainerCornerRoundingMode), -1);
        // A missing attribute reads as -1, which parse turns into null.
        mCornerRoundingMode = CornerRoundingMode.parse(cornerRoundingModeEnumIndex);

        float defaultCornerRadius = context.getResources().getDimension(R.dimen.f_cover_state_container_corner_radius);
        // Falls back to the library's dimension resource when the style gives no radius.
        mCornerRadius = attr.getDimension(Arrays.binarySearch(attrArray, R.attr.f_coverStateContainerRoundedCornerRadius), defaultCornerRadius);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            updateCornerRoundingMode();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (mSelectableItemBackground != null) {
            // we intentionally draw this on top of everything, over the bounds of the cover image. It represents the
            // item background. e.g. the grid item of a product cover
            mSelectableItemBackground.setBounds(mCoverImage.getLeft(), mCoverImage.getTop(), mCoverImage.getRight(), mCoverImage.getBottom());
            mSelectableItemBackground.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this, invalidations from the selectable background would be ignored, because it
        // is not the view's own background.
        return super.verifyDrawable(who) || who == mSelectableItemBackground;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mSelectableItemBackground != null) {
            // Passes touch points to the drawable so ripple-style backgrounds can start from where
            // the press happened.
            mSelectableItemBackground.setHotspot(x, y);
        }
    }

    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (mSelectableItemBackground != null && mSelectableItemBackground.isStateful()) {
            // Skips state animations, for example when views are reused, so the background shows
            // its final state right away.
            mSelectableItemBackground.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        
        if (mSelectableItemBackground != null && mSelectableItemBackground.isStateful()) {
            // Keeps the background in step with pressed, focused and similar states, since View
            // does this only for its own background.
            mSelectableItemBackground.setState(getDrawableState());
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (mSelectableItemBackground != null) {
            // ensure the drawables are not animating, when we take focus. If we do..make sure they are not visible.
            mSelectableItemBackground.setVisible(false, true);
            mSelectableItemBackground.setVisible(true, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure coverImage, this will resolve its maximum dimension related to the measurespecs that are put in
        // place.
        mCoverImage.measure(widthMeasureSpec, heightMeasureSpec);
        // Only the MATRIX scale type uses the custom matrix; other scale types let ImageView place
        // the drawable itself.
        if (mCoverImage.getScaleType() == ScaleType.MATRIX) {
            // force this to resolve it's properties.
            mCoverImageMatrix.reset();
            updateCoverImageMatrix(mCoverImageMatrix, mCoverImage);
            mCoverImage.setImageMatrix(mCoverImageMatrix);
        }

        // Read before the transaction step so the container's size depends only on the cover
        // image, whatever badges are then added.
        int maxWidth = mCoverImage.getMeasuredWidth();
        int maxHeight = mCoverImage.getMeasuredHeight();
        // make sure state transactions have been merged before, doing the measurement.
        mStateTransactionManager.ensureStateTransactionsComplete();

        // Always go fixed size, based on the measured cover image dimensions, declared above.
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Adds state information from the container's badges to its node info.
        StateContainerAccessibility.mergeIntoAccessibilityNodeInfo(info, this);
    }

    // Wraps any other listener in a MultipleFocusableOnClickListener.
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Already wrapped listeners and null pass through unchanged, so setting a listener twice
        // never wraps it twice.
        if (l != null && !(l instanceof MultipleFocusableOnClickListener)) {
            super.setOnClickListener(new MultipleFocusableOnClickListener(l,
                getContext().getString(R.string.f_multiple_focusable_select_item)));
        } else {
            super.setOnClickListener(l);
        }
    }
}
