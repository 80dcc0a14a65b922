package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Presents the sash states (sample, saved, new, queued, keep, read) as a sash with a word naming
 * the state applied last.
 *
 * @hide
 */
class SashStatePresenter extends AbstractViewStatePresenter<TextView, State> {

    private int mSashTextStyleAttr;

    @Override
    public void create(Context context) {
        mStatePresentation = new TextView(context, null, mStyleResourceId);
        TypedValue textStyle = new TypedValue();
        if (context.getTheme().resolveAttribute(mSashTextStyleAttr, textStyle, true)) {
            mStatePresentation.setTextAppearance(context, textStyle.resourceId);
        }
    }

    @Override
    public void update(Context context) {
        int word = 0;
        if (!getStates().isEmpty()) {
            int stateId = getStates().get(getStates().size() - 1).getStateId();
            if (stateId == R.id.f_state_sample) {
                word = R.string.f_sash_sample;
            } else if (stateId == R.id.f_state_saved) {
                word = R.string.f_sash_saved;
            } else if (stateId == R.id.f_state_new) {
                word = R.string.f_sash_new;
            } else if (stateId == R.id.f_state_queued) {
                word = R.string.f_sash_queued;
            } else if (stateId == R.id.f_state_keep) {
                word = R.string.f_sash_keep;
            } else if (stateId == R.id.f_state_read) {
                word = R.string.f_sash_read;
            }
        }
        mStatePresentation.setText(word == 0 ? null : context.getString(word));
        super.update(context);
    }

    @Override
    public CharSequence getContentDescription() {
        return mStatePresentation.getText();
    }

    /**
     * Sets the theme attribute of the text style on the sash.
     * @param styleAttr The attr to use.
     */
    public void setSashTextStyle(int styleAttr) {
        mSashTextStyleAttr = styleAttr;
    }
}
