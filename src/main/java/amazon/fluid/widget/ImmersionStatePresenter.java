package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents shelf cover immersion states. This includes Audible, Readable, and Download Progress.
 *
 * @hide
 */
class ImmersionStatePresenter extends AbstractViewStatePresenter<TextView, State> {

    /**
     * All drawable ids stay -1 until create resolves them from the style attrs.
     */
    private int mReadableDrawableId = -1;
    private int mAudibleDrawableId = -1;
    private int mReadableAndContentProgressDrawableId = -1;
    private int mAudibleAndContentProgressDrawableId = -1;
    private int mContentProgressDrawableId = -1;
    private Resources mResources;

    private List<String> mContentDescriptions = new ArrayList<String>();
    private String mContentDescription = "";

    /**
     * The factory sets these after construction. create reads them, so they must be set before
     * create runs.
     */
    private int mAudibleStyleAttr = -1;
    private int mReadableStyleAttr = -1;
    private int mContentProgressStyleAttr = -1;

    @Override
    public void create(Context context) {
        // mStyleResourceId is passed as the default style attr, so the TextView's look comes from
        // the theme style the factory assigned.
        mStatePresentation = new TextView(context, null, mStyleResourceId);

        //cache drawableIds to be used
        mReadableDrawableId = getResourceIdFromStyle(context, mReadableStyleAttr, android.R.attr.src);
        mAudibleDrawableId = getResourceIdFromStyle(context, mAudibleStyleAttr, android.R.attr.src);
        // All three progress drawables come from the content progress style. The plain readable
        // and audible images instead use each style's src.
        mReadableAndContentProgressDrawableId = getResourceIdFromStyle(context, mContentProgressStyleAttr, R.attr.f_readableAndContentProgressDrawable);
        mAudibleAndContentProgressDrawableId = getResourceIdFromStyle(context, mContentProgressStyleAttr, R.attr.f_audibleAndContentProgressDrawable);
        mContentProgressDrawableId = getResourceIdFromStyle(context, mContentProgressStyleAttr, R.attr.f_contentProgressDrawable);
        mResources = context.getResources();
    }

    @Override
    public void update(Context context) {
        // Descriptions are rebuilt from scratch on every update, so utterances from earlier states
        // do not linger.
        mContentDescriptions.clear();
        // Content progress takes priority. When it is applied, the text shows the percentage, and
        // readable or audible use their combined progress drawable.
        if (isStateApplied(R.id.f_state_content_progress)){
            //we have download progress to show
            ProgressState progressState = (ProgressState) getState(R.id.f_state_content_progress);
            String percent = progressState.getProgressAsText();
            String progress = percent == null ? null
                    : percent + mResources.getString(R.string.f_state_container_percent_sign);
            mStatePresentation.setText(progress);
            if (progress != null) {
                mContentDescriptions.add(progress);
            }

            //readable or audible content progress assets
            if (isStateApplied(R.id.f_state_readable)) {
                mStatePresentation.setBackgroundResource(mReadableAndContentProgressDrawableId);
                mContentDescriptions.add(mResources.getString(R.string.f_readable_state_utterance));
            }
            else if(isStateApplied(R.id.f_state_audible)){
                mStatePresentation.setBackgroundResource(mAudibleAndContentProgressDrawableId);
                mContentDescriptions.add(mResources.getString(R.string.f_audible_state_utterance));
            }
            //download progress assets
            else {
                mStatePresentation.setBackgroundResource(mContentProgressDrawableId);
            }
        } else {
            //only the readable/audible state is shown
            mStatePresentation.setText(null);
            if (isStateApplied(R.id.f_state_readable)) {
                mStatePresentation.setBackgroundResource(mReadableDrawableId);
                mContentDescriptions.add(mResources.getString(R.string.f_readable_state_utterance));
            }
            else if(isStateApplied(R.id.f_state_audible)){
                mStatePresentation.setBackgroundResource(mAudibleDrawableId);
                mContentDescriptions.add(mResources.getString(R.string.f_audible_state_utterance));
            }
        }
        // Parts are joined with ", ": progress plus readable gives the percent text, then ", ",
        // then the readable utterance. With no state applied, the description is empty.
        mContentDescription = TextUtils.join(", ",mContentDescriptions);
        super.update(context);
    }

    @Override
    public CharSequence getContentDescription() {
        return mContentDescription;
    }

    /**
     * Sets the attr used for the image on the TextView when the title is an Audible title.
     * @param styleAttr The attr to use.
     */
    public void setAudibleStyleAttr(int styleAttr){
        mAudibleStyleAttr = styleAttr;
    }

    /**
     * Sets the attr used for the image on the TextView when the title is a Readable title.
     * @param styleAttr The attr to use.
     */
    public void setReadableStyleAttr(int styleAttr){
        mReadableStyleAttr = styleAttr;
    }

    /**
     * Sets the attr used for the image on the TextView when showing the content progress state.
     * @param styleAttr The attr to use.
     */
    public void setContentProgressStyleAttr(int styleAttr){
        mContentProgressStyleAttr = styleAttr;
    }
}
