package amazon.fluid.widget;

import amazon.fluid.R;

/**
 * Makes the states of content covers: a {@link ProgressState} for the progress states, a
 * {@link TextState} for the count and the published date, and a plain {@link State} otherwise.
 */
public class ContentStateFactory extends AbstractStateFactory {

    @Override
    protected State createState(int stateId) {
        if (stateId == R.id.f_state_content_progress || stateId == R.id.f_state_action_progress) {
            return new ProgressState();
        } else if (stateId == R.id.f_state_count || stateId == R.id.f_state_published_date) {
            return new TextState();
        }
        return new State();
    }
}
