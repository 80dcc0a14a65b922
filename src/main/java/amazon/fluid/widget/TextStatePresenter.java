package amazon.fluid.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * Presents a state that carries a text, such as a count or a published date, as that text.
 *
 * @hide
 */
class TextStatePresenter extends AbstractViewStatePresenter<TextView, TextState> {

    @Override
    public void create(Context context) {
        mStatePresentation = new TextView(context, null, mStyleResourceId);
    }

    @Override
    public void update(Context context) {
        TextState state = getLastAppliedState();
        mStatePresentation.setText(state == null ? null : state.getText());
        super.update(context);
    }

    @Override
    public CharSequence getContentDescription() {
        return mStatePresentation.getText();
    }
}
