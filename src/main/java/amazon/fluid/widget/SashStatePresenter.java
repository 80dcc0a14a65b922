package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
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
        int textStyle = getStyleFromTheme(context, mSashTextStyleAttr);
        if (textStyle != 0) {
            mStatePresentation.setTextAppearance(context, textStyle);
        }
    }

    @Override
    public void update(Context context) {
        int word = 0;
        State state = getLastAppliedState();
        if (state != null) {
            int stateId = state.getStateId();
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
