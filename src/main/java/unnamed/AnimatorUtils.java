/*
 * Builds an ObjectAnimator that drives a property along a Path.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public final class AnimatorUtils {
    public static <T, V> ObjectAnimator createPathAnimator(T target, Property<T, V> property, Path path) {
        // With a null converter the platform feeds the path's PointF values straight to the
        // property, so V must accept PointF.
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
