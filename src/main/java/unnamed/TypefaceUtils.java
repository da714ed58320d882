/*
 * Derives a weight-500, non-italic variant of the given typeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceUtils {

    public static Typeface toMediumWeight(Typeface typeface) {
        return Typeface.create(typeface, 500, false);
    }
}
