package amazon.fluid.widget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Groups of states that one presenter shows together, and whose presenters can stand in for each
 * other when recycled.
 */
class PresenterCachePolicy {

    private final List<int[]> mAssociations = new ArrayList<int[]>();

    /** Adds a group of state ids; a group that is already there is not added again. */
    public void addAssociation(int[] stateIds) {
        for (int[] association : mAssociations) {
            if (Arrays.equals(association, stateIds)) {
                return;
            }
        }
        mAssociations.add(stateIds);
    }

    /**
     * @return The group that holds the state id, or null when it belongs to none.
     */
    public int[] getStateAssociations(int stateId) {
        for (int[] association : mAssociations) {
            for (int id : association) {
                if (id == stateId) {
                    return association;
                }
            }
        }
        return null;
    }
}
