package amazon.fluid.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Speaks for a state container as a whole.
 */
final class StateContainerAccessibility {

    private StateContainerAccessibility() {
    }

    /**
     * Joins the descriptions of the container's visible children, such as its state badges, to
     * the container's own description in its node info, separated by ", ".
     */
    static void mergeIntoAccessibilityNodeInfo(AccessibilityNodeInfo info, ViewGroup container) {
        StringBuilder description = new StringBuilder();
        if (!TextUtils.isEmpty(info.getContentDescription())) {
            description.append(info.getContentDescription());
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            CharSequence childDescription = child.getContentDescription();
            if (child.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(childDescription)) {
                if (description.length() > 0) {
                    description.append(", ");
                }
                description.append(childDescription);
            }
        }
        info.setContentDescription(description);
    }
}
