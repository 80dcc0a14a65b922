package amazon.fluid.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the states applied to a container and those pending, and merges the pending ones into the
 * container's presenters when the container asks, before it measures or lays out.
 *
 * @param <T> The container.
 */
class StateTransactionManager<T extends View> {

    private final T mContainer;
    private final AnchoringDelegate mDelegate;
    private final PresenterCachePolicy mCachePolicy;

    private final ArrayList<State> mStates = new ArrayList<State>();
    private final ArrayList<State> mPendingApply = new ArrayList<State>();
    private final Set<State> mPendingRemove = new LinkedHashSet<State>();
    /** The presenter of each applied state, by state id. */
    private final SparseArray<AbstractViewStatePresenter> mPresenters = new SparseArray<AbstractViewStatePresenter>();

    StateTransactionManager(T container, AnchoringDelegate delegate, PresenterCachePolicy cachePolicy) {
        mContainer = container;
        mDelegate = delegate;
        mCachePolicy = cachePolicy;
    }

    /** The applied states; the delegate sorts this list into drawing order. */
    List<State> getStates() {
        return mStates;
    }

    /** Applies a state at the next merge; applying an applied state shows it anew. */
    void applyState(State state) {
        mPendingRemove.remove(state);
        if (!mPendingApply.contains(state)) {
            mPendingApply.add(state);
        }
        mContainer.requestLayout();
    }

    /** Removes a state at the next merge. */
    void removeState(State state) {
        mPendingApply.remove(state);
        mPendingRemove.add(state);
        mContainer.requestLayout();
    }

    /**
     * Merges the pending states: presenters whose states all went are removed and recycled, new
     * states get presenters (joining the presenter of their association group when it has one),
     * the changed presenters are updated, and all are anchored in the applied order.
     */
    void ensureStateTransactionsComplete() {
        if (mPendingApply.isEmpty() && mPendingRemove.isEmpty()) {
            return;
        }
        Set<State> toRemove = new LinkedHashSet<State>(mPendingRemove);
        ArrayList<State> toApply = new ArrayList<State>(mPendingApply);
        mPendingRemove.clear();
        mPendingApply.clear();

        toRemove.retainAll(mStates);
        mStates.removeAll(toRemove);
        for (State state : toApply) {
            if (!mStates.contains(state)) {
                mStates.add(state);
            }
        }
        mDelegate.beginUpdate(toRemove, toApply);

        AbstractStatePresenterFactory factory = mDelegate.getStatePresenterFactory();
        Context context = mDelegate.getPresentationContext();
        Set<AbstractViewStatePresenter> changed = new LinkedHashSet<AbstractViewStatePresenter>();
        for (State state : toRemove) {
            AbstractViewStatePresenter presenter = mPresenters.get(state.getStateId());
            mPresenters.remove(state.getStateId());
            if (presenter == null) {
                continue;
            }
            presenter.removeState(state);
            if (presenter.hasStates()) {
                changed.add(presenter);
            } else {
                changed.remove(presenter);
                mDelegate.removePresenter(presenter);
                factory.recyclePresenter(state.getStateId(), presenter);
            }
        }
        for (State state : toApply) {
            AbstractViewStatePresenter presenter = mPresenters.get(state.getStateId());
            if (presenter == null) {
                presenter = getAssociatedPresenter(state.getStateId());
            }
            if (presenter == null) {
                presenter = factory.getPresenter(context, state.getStateId());
                if (presenter == null) {
                    continue;
                }
                if (presenter.getStatePresentation() == null) {
                    presenter.create(context);
                }
            }
            mPresenters.put(state.getStateId(), presenter);
            presenter.applyState(state);
            changed.add(presenter);
        }
        for (AbstractViewStatePresenter presenter : changed) {
            presenter.update(context);
        }
        Set<AbstractViewStatePresenter> anchored = new LinkedHashSet<AbstractViewStatePresenter>();
        for (State state : mStates) {
            AbstractViewStatePresenter presenter = mPresenters.get(state.getStateId());
            if (presenter != null && anchored.add(presenter)) {
                mDelegate.anchorPresenter(presenter);
            }
        }
        mDelegate.endUpdate();
    }

    /** The presenter that already shows a state of the id's association group, or null. */
    private AbstractViewStatePresenter getAssociatedPresenter(int stateId) {
        int[] associations = mCachePolicy.getStateAssociations(stateId);
        if (associations != null) {
            for (int association : associations) {
                AbstractViewStatePresenter presenter = mPresenters.get(association);
                if (presenter != null) {
                    return presenter;
                }
            }
        }
        return null;
    }
}
