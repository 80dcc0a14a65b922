package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Presents the action progress state as a progress bar, and the ready-to-use state as a full bar
 * in its own look.
 *
 * @hide
 */
class ProgressStatePresenter extends AbstractViewStatePresenter<ProgressBar, State> {

    private int mActionProgressStyleAttr;
    private int mReadyToUseStyleAttr;
    private int mActionProgressDrawableId;
    private int mReadyToUseDrawableId;
    private CharSequence mContentDescription;

    @Override
    public void create(Context context) {
        mStatePresentation = new ProgressBar(context, null, mStyleResourceId);
        mActionProgressDrawableId = getResourceIdFromStyle(context, mActionProgressStyleAttr,
                android.R.attr.progressDrawable);
        mReadyToUseDrawableId = getResourceIdFromStyle(context, mReadyToUseStyleAttr,
                android.R.attr.progressDrawable);
    }

    @Override
    public void update(Context context) {
        if (isStateApplied(R.id.f_state_action_progress)) {
            ProgressState progressState = (ProgressState) getState(R.id.f_state_action_progress);
            setLook(context, mActionProgressDrawableId);
            mStatePresentation.setMax(progressState.getMax());
            mStatePresentation.setProgress(progressState.getProgress());
            String percent = progressState.getProgressAsText();
            mContentDescription = percent == null ? null
                    : percent + context.getString(R.string.f_state_container_percent_sign);
        } else if (isStateApplied(R.id.f_state_ready_to_use)) {
            setLook(context, mReadyToUseDrawableId);
            mStatePresentation.setMax(1);
            mStatePresentation.setProgress(1);
            mContentDescription = context.getString(R.string.f_ready_to_use_state_utterance);
        }
        super.update(context);
    }

    private void setLook(Context context, int drawableId) {
        if (drawableId != 0) {
            mStatePresentation.setProgressDrawable(context.getResources().getDrawable(drawableId));
        }
    }

    @Override
    public CharSequence getContentDescription() {
        return mContentDescription;
    }

    /**
     * Sets the theme attribute of the style whose progress drawable shows action progress.
     * @param styleAttr The attr to use.
     */
    public void setActionProgressStyle(int styleAttr) {
        mActionProgressStyleAttr = styleAttr;
    }

    /**
     * Sets the theme attribute of the style whose progress drawable shows ready to use.
     * @param styleAttr The attr to use.
     */
    public void setReadyToUseStyle(int styleAttr) {
        mReadyToUseStyleAttr = styleAttr;
    }
}
