package amazon.fluid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one or more states of a container in a view. The factory sets its style and anchor point,
 * create makes the view, and update shows the states it holds.
 *
 * @param <V> The view that presents the states.
 * @param <S> The kind of state presented.
 */
abstract class AbstractViewStatePresenter<V extends View, S extends State> {

    /** The view, made by create. */
    protected V mStatePresentation;

    /** The theme attribute of the presentation's style. */
    protected int mStyleResourceId;

    private Object mAnchorPoint;
    private final List<S> mStates = new ArrayList<S>();

    /**
     * Makes the presentation with the themed context of its container.
     */
    public abstract void create(Context context);

    /**
     * Shows the states held; this base puts the content description on the view.
     */
    public void update(Context context) {
        mStatePresentation.setContentDescription(getContentDescription());
    }

    /**
     * What the presentation says for its states; by default what its view was given.
     */
    public CharSequence getContentDescription() {
        return mStatePresentation.getContentDescription();
    }

    public V getStatePresentation() {
        return mStatePresentation;
    }

    void setStyleResourceId(int styleResourceId) {
        mStyleResourceId = styleResourceId;
    }

    void setAnchorPoint(Object anchorPoint) {
        mAnchorPoint = anchorPoint;
    }

    Object getAnchorPoint() {
        return mAnchorPoint;
    }

    @SuppressWarnings("unchecked")
    void applyState(State state) {
        if (!mStates.contains(state)) {
            mStates.add((S) state);
        }
    }

    void removeState(State state) {
        mStates.remove(state);
    }

    void clearStates() {
        mStates.clear();
    }

    boolean hasStates() {
        return !mStates.isEmpty();
    }

    /**
     * @return The state held that was applied last, or null.
     */
    S getLastAppliedState() {
        return mStates.isEmpty() ? null : mStates.get(mStates.size() - 1);
    }

    public boolean isStateApplied(int stateId) {
        return getState(stateId) != null;
    }

    /**
     * @return The state held with that id, or null.
     */
    public S getState(int stateId) {
        for (S state : mStates) {
            if (state.getStateId() == stateId) {
                return state;
            }
        }
        return null;
    }

    /**
     * Reads a resource id from the style that a theme attribute names.
     *
     * @param styleAttr The theme attribute of the style.
     * @param attr The attribute to read from that style.
     * @return The resource id, or 0 when the theme or the style has none.
     */
    protected int getResourceIdFromStyle(Context context, int styleAttr, int attr) {
        int style = getStyleFromTheme(context, styleAttr);
        if (style == 0) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(style, new int[] { attr });
        int resourceId = a.getResourceId(0, 0);
        a.recycle();
        return resourceId;
    }

    /**
     * @return The style that a theme attribute names, or 0 when the theme has none.
     */
    protected int getStyleFromTheme(Context context, int styleAttr) {
        TypedValue style = new TypedValue();
        return context.getTheme().resolveAttribute(styleAttr, style, true) ? style.resourceId : 0;
    }
}
