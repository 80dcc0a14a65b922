package amazon.fluid.widget;

import android.content.Context;

/**
 * The base of the factories whose presenters show their states in views. It knows no state
 * itself: subclasses make the presenters of the states they know.
 */
class ViewPresenterFactory extends AbstractStatePresenterFactory {

    ViewPresenterFactory(PresenterCachePolicy cachePolicy) {
        super(cachePolicy);
    }

    /**
     * @return null: no presenter for a state this factory doesn't know.
     */
    @Override
    protected AbstractViewStatePresenter createPresenter(Context context, int stateId) {
        return null;
    }
}
