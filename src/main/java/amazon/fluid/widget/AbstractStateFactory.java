package amazon.fluid.widget;

import android.util.SparseArray;

/**
 * Holds in-use states in a SparseArray keyed by int.
 */
public abstract class AbstractStateFactory {
    @SuppressWarnings("unused")
    private final static String LOG_TAG = AbstractStateFactory.class.getName();

    private SparseArray<State> mInUseStates = new SparseArray<State>();

}
