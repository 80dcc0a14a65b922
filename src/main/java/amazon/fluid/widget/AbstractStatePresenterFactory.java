/*
 * Pools badge presenters in recycle bins keyed by state id, and hands them out again. getPresenter
 * tries the bin for the requested state first, then the bins of states that the cache policy
 * associates with it, and only then builds a new one. A new presenter comes from a registered
 * class if there is one, otherwise from createPresenter, and only newly built presenters pass
 * through onPresenterCreated. recyclePresenter clears a presenter's states before returning it to
 * a bin.
 */
package amazon.fluid.widget;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractStatePresenterFactory {

    private final PresenterCachePolicy mCachePolicy;
    /**
     * Each bin is a HashSet, so adding the same presenter twice keeps one copy, and the presenter
     * taken from a bin is arbitrary.
     */
    private final SparseArray<Set<AbstractViewStatePresenter>> mRecycle = new SparseArray<Set<AbstractViewStatePresenter>>();
    private SparseArray<Class<? extends AbstractViewStatePresenter>> mPresenterCreators;
    private SparseArray<Integer> mPresenterStyleThemeAttributes;

    AbstractStatePresenterFactory(PresenterCachePolicy cachePolicy) {
        mCachePolicy = cachePolicy;
    }

    public AbstractViewStatePresenter getPresenter(Context context, int stateId) {
        AbstractViewStatePresenter presenter;
        Set<AbstractViewStatePresenter> recycleBin = mRecycle.get(stateId);
        presenter = getAndRemovePresenterFromRecycleBin(recycleBin);
        int[] associations = mCachePolicy.getStateAssociations(stateId);
        // Association bins are searched only when the state's own bin is empty, in the order the
        // policy returns them, and the state's own id is skipped.
        if (presenter == null && associations != null) {
            for (int association : associations) {
                if (association != stateId) {
                    Set<AbstractViewStatePresenter> stateRecycleBin = mRecycle.get(association);
                    presenter = getAndRemovePresenterFromRecycleBin(stateRecycleBin);
                    if (presenter != null) {
                        break;
                    }
                }
            }
        }
        if (presenter == null) {
            presenter = createNewPresenter(context, stateId);
        }
        return presenter;
    }

    private AbstractViewStatePresenter getAndRemovePresenterFromRecycleBin(
            Set<AbstractViewStatePresenter> recycleBin) {
        AbstractViewStatePresenter presenter = null;
        if (recycleBin != null) {
            Iterator<AbstractViewStatePresenter> iterator = recycleBin.iterator();
            if (iterator.hasNext()) {
                presenter = iterator.next();
                iterator.remove();
            }
        }
        return presenter;
    }

    private AbstractViewStatePresenter createNewPresenter(Context context, int stateId) {
        AbstractViewStatePresenter presenter = null;
        if (mPresenterCreators != null) {
            Class<? extends AbstractViewStatePresenter> creationClass = mPresenterCreators.get(stateId);
            if (creationClass != null) {
                try {
                    // Requires an accessible no-argument constructor; failures are rethrown as
                    // IllegalStateException that names the state id and class.
                    presenter = creationClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("Exception occured using creator for type: " + stateId + ", "
                            + creationClass, e);
                }
            }
        }
        // May still return null if the subclass cannot build a presenter for this id.
        if (presenter == null) {
            presenter = createPresenter(context, stateId);
        }
        if (presenter != null) {
            onPresenterCreated(context, presenter, stateId);
        }
        return presenter;
    }

    protected void onPresenterCreated(Context context, AbstractViewStatePresenter presenter, int stateId) {
    }

    public int getPresenterStyleThemeAttr(int stateId) {
        if (mPresenterStyleThemeAttributes != null) {
            Integer themeAttribute = mPresenterStyleThemeAttributes.get(stateId);
            if (themeAttribute != null) {
                return themeAttribute;
            }
        }
        // 0 means no style theme attribute is mapped for this state.
        return 0;
    }

    public void recyclePresenter(int stateId, AbstractViewStatePresenter presenter) {
        presenter.clearStates();
        Set<AbstractViewStatePresenter> recycleable = mRecycle.get(stateId);
        if (recycleable == null) {
            recycleable = new HashSet<AbstractViewStatePresenter>();
            mRecycle.put(stateId, recycleable);
        }
        recycleable.add(presenter);
    }

    protected abstract AbstractViewStatePresenter createPresenter(Context context, int stateId);
}
