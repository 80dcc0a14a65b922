package amazon.fluid.widget;

import android.graphics.Color;

/**
 * Utility class for working with colors inside the FloatingActionButton.
 */
final class FloatingActionButtonColorUtility {

    /**
     * Private constructor since this is a utility class.
     */
    private FloatingActionButtonColorUtility() { }

    /**
     * Gets the luma value of an RGB color.
     *
     * @param color Color to get a luma value for.
     * @return Luma value of the color.
     */
    public static float getLumaValue(int color) {
        // The weights sum to 1 and each channel is 0 to 255, so the result is 0 to 255. Alpha is
        // ignored. Pure red gives 76.5 and pure blue gives 28.05.
        return 0.3f * Color.red(color) + 0.59f * Color.green(color) + 0.11f *
                Color.blue(color);
    }

    /**
     * Determines if an RGB color is bright.
     *
     * @param color Color to evaluate.
     * @return True if the color is bright, and false if it is dark.
     */
    public static boolean isBrightColored(int color) {
        // The threshold is low on the 0 to 255 scale, so only very dark colors count as not
        // bright. Gray (20,20,20) has luma 20 and is dark; pure blue at 28.05 counts as bright.
        float bright_threshold = 25;
        return getLumaValue(color) > bright_threshold;
    }
}
