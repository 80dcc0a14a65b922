package amazon.fluid.widget;

import java.util.List;

/**
 * A view that shows states. States are applied and removed through it and merged into its
 * presentation before it is next measured or laid out.
 *
 * @param <F> The factory that hands out the container's states.
 */
public interface StateContainer<F extends AbstractStateFactory> {

    F getStateFactory();

    /** The applied states, in the order they are drawn. */
    List<State> getStates();

    void applyState(State state);

    void removeState(State state);
}
