package amazon.fluid.widget;

/**
 * A state that a state container can show, such as a badge on a cover. A state factory hands out
 * one instance per id.
 */
public class State {

    private int mStateId;

    public int getStateId() {
        return mStateId;
    }

    void setStateId(int stateId) {
        mStateId = stateId;
    }
}
