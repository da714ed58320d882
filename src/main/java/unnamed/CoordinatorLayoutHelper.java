/*
 * Static bridge that records a CoordinatorLayout's styleable attribute data through the framework
 * View method saveAttributeDataForStyleable.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutHelper {
    public static void saveStyleableAttributes(CoordinatorLayout coordinatorLayout, Context context,
                                               int[] styleable, AttributeSet attrs,
                                               TypedArray typedArray, int defStyleRes) {
        // defStyleAttr is fixed at 0; only defStyleRes is passed through.
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 0, defStyleRes);
    }
}
