package amazon.fluid.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * Presents the ready-now state as a label whose text and look come from its style.
 *
 * @hide
 */
class ReadyNowStatePresenter extends AbstractViewStatePresenter<TextView, State> {

    @Override
    public void create(Context context) {
        mStatePresentation = new TextView(context, null, mStyleResourceId);
    }

    @Override
    public CharSequence getContentDescription() {
        return mStatePresentation.getText();
    }
}
