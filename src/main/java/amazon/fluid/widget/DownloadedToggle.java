package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ToggleButton;

/**
 * Allows the user to toggle between a view of all content and just content that
 * is available offline.
 */
public class DownloadedToggle extends ToggleGroup {

    /**
     * Implement this listener in order to be notified of changes to the state of
     * the toggle.
     */
    public interface OnToggleListener {

        /**
         * Invoked when the downloaded toggle is toggled.
         * 
         * @param toggle The downloaded toggle being toggled.
         * @param checked The new state of the toggle.
         */
        void onToggle(DownloadedToggle toggle, boolean checked);
    }

    /** The resource identifier of the button used to show all content. */
    public static final int ALL_BUTTON_ID = R.id.f_downloaded_toggle_all;

    /** The resource identifier of the button used to show downloaded content. */
    public static final int DOWNLOADED_BUTTON_ID = R.id.f_downloaded_toggle_downloaded;

    private ToggleButton mAllButton;

    private ToggleButton mDownloadedButton;

    private OnToggleListener mOnToggleListener;

    /**
     * Fired when the group's checked button changes. The listener's checked flag is true when the
     * downloaded button is the checked one, and false for any other id, including the all-content
     * button.
     */
    private ToggleGroup.OnCheckedChangeListener mOnCheckedChangedListener = new ToggleGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(ToggleGroup group, int checkedId) {
            if (mOnToggleListener != null) {
                mOnToggleListener.onToggle(DownloadedToggle.this, checkedId == DOWNLOADED_BUTTON_ID);
            }
        }
    };

    /**
     * Creates an instance of this class.
     *
     * @param context The context to use for initialization.
     * @param attrs The attribute set to use for initialization.
     */
    public DownloadedToggle(Context context, AttributeSet attrs) {
        // The theme's downloaded toggle style is the default, so attributes missing from XML come
        // from that style.
        this(context, attrs, R.attr.f_downloadedToggleStyle);
    }

    /**
     * Creates an instance of this class.
     *
     * @param context The context to use for initialization.
     * @param attrs The attribute set to use for initialization.
     * @param defStyle The default style to initialize the attributes with.
     */
    public DownloadedToggle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init runs only after the ToggleGroup constructor returns, so the two buttons do not
        // exist while the group is being set up.
        init(context, attrs, defStyle);
    }

    /**
     * Creates an instance of this class.
     * @param context The context to use for initialization.
     */
    public DownloadedToggle(Context context) {
        this(context, null);
    }

    /**
     * Sets the listener that wishes to be notified when the state of the toggle is changed.
     *
     * @param listener The listener to set.
     */
    public void setOnToggleListener(OnToggleListener listener) {
        mOnToggleListener = listener;
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#addView(android.view.View)
     */
    @Override
    public void addView(View child) {
        // Every public add and remove call throws, which keeps the children fixed at the two
        // buttons created in init. init itself calls super.addView to get past these overrides.
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#addView(android.view.View, int)
     */
    @Override
    public void addView(View child, int index) {
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#addView(android.view.View, android.view.ViewGroup.LayoutParams)
     */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#addView(android.view.View, int, android.view.ViewGroup.LayoutParams)
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#addView(android.view.View, int, int)
     */
    @Override
    public void addView(View child, int width, int height) {
        throw new UnsupportedOperationException("DownloadedToggle does not support adding views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#removeAllViews()
     */
    @Override
    public void removeAllViews() {
        // Removal is blocked as well, so mAllButton and mDownloadedButton always stay children of
        // this group at indexes 0 and 1.
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#removeAllViewsInLayout()
     */
    @Override
    public void removeAllViewsInLayout() {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#removeView(android.view.View)
     */
    @Override
    public void removeView(View view) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#removeViewAt(int)
     */
    @Override
    public void removeViewAt(int index) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#removeViewInLayout(android.view.View)
     */
    @Override
    public void removeViewInLayout(View view) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#removeViews(int, int)
     */
    @Override
    public void removeViews(int start, int count) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.ViewGroup#removeViewsInLayout(int, int)
     */
    @Override
    public void removeViewsInLayout(int start, int count) {
        throw new UnsupportedOperationException("DownloadedToggle does not support removing views.");
    }

    /*
     * (non-Javadoc)
     * @see android.view.accessibility.AccessibilityEventSource#onInitializeAccessibilityEvent(android.view.accessibility.AccessibilityEvent)
     */
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class name so accessibility services describe the view as a
        // DownloadedToggle rather than as the generic group type.
        event.setClassName(DownloadedToggle.class.getName());
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onInitializeAccessibilityNodeInfo(android.view.accessibility.AccessibilityNodeInfo)
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Same class name as the event above, so node info and events agree.
        info.setClassName(DownloadedToggle.class.getName());
    }

    /**
     * Initializes the view.
     *
     * @param context The context to use for initialization.
     * @param attrs The attribute set to initialize with.
     * @param defStyle The default style to initialize with.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Layouts and the enabled flag come from XML first, then the default style. The fallbacks
        // are the library's own button layouts, and enabled.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.f_DownloadedToggle, defStyle, 0);
        int allToggleLayoutResId = ta.getResourceId(R.styleable.f_DownloadedToggle_f_layoutAllToggleButton,
                R.layout.f_downloaded_toggle_all);
        int downloadedToggleLayoutResId = ta.getResourceId(
                R.styleable.f_DownloadedToggle_f_layoutDownloadedToggleButton, R.layout.f_downloaded_toggle_downloaded);
        boolean enabled = ta.getBoolean(R.styleable.f_DownloadedToggle_android_enabled, true);
        // Recycled before inflation, since every value needed is already copied into locals.
        ta.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this as parent but not attached, so each root's layout params are
        // generated for this group. They are then passed on explicitly when adding.
        mAllButton = (ToggleButton)inflater.inflate(allToggleLayoutResId, this, false);
        mDownloadedButton = (ToggleButton)inflater.inflate(downloadedToggleLayoutResId, this, false);

        // Fixed order: the all-content button at index 0, the downloaded button at index 1.
        super.addView(mAllButton, 0, mAllButton.getLayoutParams());
        super.addView(mDownloadedButton, 1, mDownloadedButton.getLayoutParams());

        setOnCheckedChangeListener(mOnCheckedChangedListener);
        // Applied last, because setEnabled touches both buttons, which must exist by now.
        setEnabled(enabled);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only a change of the group's own state reaches the buttons. With enabled true at init
        // and the view already enabled, the buttons keep whatever state their layouts gave them.
        if (enabled != this.isEnabled()) {
            super.setEnabled(enabled);
            mAllButton.setEnabled(enabled);
            mDownloadedButton.setEnabled(enabled);
        }
    }
}
