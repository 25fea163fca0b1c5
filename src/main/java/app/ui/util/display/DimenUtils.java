/*
 * Converts dp to whole pixels by system density, rounding half up.
 */
package app.ui.util.display;

import android.content.res.Resources;

public class DimenUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
