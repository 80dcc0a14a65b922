package amazon.fluid.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Presents a state as an icon: an image view whose art and description come from its style.
 *
 * @hide
 */
class IconStatePresenter extends AbstractViewStatePresenter<ImageView, State> {

    @Override
    public void create(Context context) {
        mStatePresentation = new ImageView(context, null, mStyleResourceId);
    }
}
