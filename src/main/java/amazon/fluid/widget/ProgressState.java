package amazon.fluid.widget;

import android.util.Log;

/**
 * The state that describes a progress state when showing a shelf cover presentation.
 *
 * @hide
 */
public class ProgressState extends State {

    private static final String LOG_TAG = ProgressState.class.getName();

    private int mMax;
    private int mProgress;

    public int getMax() {
        return mMax;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setMax(int max) {
        mMax = max;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    /**
     * Gets the progress using the max as a value
     * @return    progress as a percentage of max, so that the text can be updated.
     */
    public String getProgressAsText(){
        int progress = getProgress();
        float max = getMax();
        String progressAsPercent = null;
        // A max of 0 or less yields null and an error log instead of a division by zero.
        if(max > 0) {
            // Float division, truncated to a whole percent: 45 of 120 gives 37.5, shown as "37".
            // Progress above max gives more than 100.
            float pc = (progress / max) * 100;
            progressAsPercent = String.format("%d", (int)pc);
        } else{
            Log.e(LOG_TAG, "Cannot resolve progress to a value for the content progress state (progress="+progress+", max="+max+")");
        }

        return progressAsPercent;
    }
}
