package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A cover image with a badge for each state applied to it. Its badges take their styles from the
 * theme that the f_coverStateContainerStyle attribute names, which Widget.Fluid.CoverStateContainer
 * gives when the context's theme does not.
 */
public class CoverView extends AbstractCoverStateContainer {

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.f_coverStateContainerStyle);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected AbstractStatePresenterFactory initStatePresenterFactory(Context context) {
        return new CoverPresenterFactory(CACHE_POLICY);
    }
}
