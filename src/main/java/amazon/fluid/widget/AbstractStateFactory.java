package amazon.fluid.widget;

import android.util.SparseArray;

/**
 * Holds in-use states in a SparseArray keyed by int.
 */
public abstract class AbstractStateFactory {
    @SuppressWarnings("unused")
    private final static String LOG_TAG = AbstractStateFactory.class.getName();

    private SparseArray<State> mInUseStates = new SparseArray<State>();

    /**
     * Hands out the state for an id: made by createState on first use, then the same instance.
     */
    public State getState(int stateId) {
        State state = mInUseStates.get(stateId);
        if (state == null) {
            state = createState(stateId);
            state.setStateId(stateId);
            mInUseStates.put(stateId, state);
        }
        return state;
    }

    /**
     * Makes a new state of the kind that the id stands for.
     */
    protected abstract State createState(int stateId);
}
