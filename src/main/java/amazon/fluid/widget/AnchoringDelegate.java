package amazon.fluid.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.Set;

/**
 * Places the presenters of a state container's states, for its {@link StateTransactionManager}.
 */
public interface AnchoringDelegate {

    /** The themed context that presenters are made and updated with. */
    Context getPresentationContext();

    AbstractStatePresenterFactory getStatePresenterFactory();

    /** Called when a merge begins, once the applied states hold the result. */
    void beginUpdate(Set<State> toRemove, ArrayList<State> toApply);

    void endUpdate();

    /** Adds the presenter's view at its anchor point, or brings it to the front. */
    void anchorPresenter(AbstractViewStatePresenter presenter);

    void removePresenter(AbstractViewStatePresenter presenter);
}
