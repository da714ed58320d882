/*
 * Converts a dp value to pixels: unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 16 at a density of 2.0
 * gives 32.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtils {
    public static float dpToPx(float f, DisplayMetrics displayMetrics) {
        return TypedValue.applyDimension(1, f, displayMetrics);
    }
}
