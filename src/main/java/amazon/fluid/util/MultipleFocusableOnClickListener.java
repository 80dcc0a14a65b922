package amazon.fluid.util;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Wraps the click listener of an item that holds several focusable parts, so that a click on the
 * item as a whole reaches the one listener.
 */
public class MultipleFocusableOnClickListener implements OnClickListener {

    private final OnClickListener mListener;

    /**
     * @param listener The listener that gets each click.
     * @param label What selecting the item is called.
     */
    public MultipleFocusableOnClickListener(OnClickListener listener, String label) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(view);
    }
}
