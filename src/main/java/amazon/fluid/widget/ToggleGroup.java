package amazon.fluid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

/**
 * A row of toggle buttons of which exactly one is checked: checking one unchecks the others, and
 * tapping the checked one leaves it checked.
 */
public class ToggleGroup extends LinearLayout {

    /**
     * Implement this listener in order to be notified when the checked button changes.
     */
    public interface OnCheckedChangeListener {

        /**
         * @param group The group whose checked button changed.
         * @param checkedId The id of the button now checked.
         */
        void onCheckedChanged(ToggleGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /** Set while the group itself changes a button, so that the change isn't taken as a tap. */
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                check(button.getId());
            } else if (button.getId() == mCheckedId) {
                setChecked(button, true);
            }
        }
    };

    public ToggleGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Takes toggle buttons in; one that comes in checked becomes the checked one.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof ToggleButton) {
            ToggleButton button = (ToggleButton) child;
            if (button.isChecked()) {
                uncheckCurrent();
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildListener);
        }
        super.addView(child, index, params);
    }

    private void check(int id) {
        if (id == mCheckedId) {
            return;
        }
        uncheckCurrent();
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckCurrent() {
        View current = mCheckedId == View.NO_ID ? null : findViewById(mCheckedId);
        if (current instanceof ToggleButton) {
            setChecked((ToggleButton) current, false);
        }
    }

    private void setChecked(CompoundButton button, boolean checked) {
        mProtectFromCheckedChange = true;
        button.setChecked(checked);
        mProtectFromCheckedChange = false;
    }
}
