/*
 * Two static pass-throughs to Android view methods: one shifts a RenderNode vertically by the
 * given offset via offsetTopAndBottom, the other calls saveAttributeDataForStyleable on a
 * CoordinatorLayout with defStyleRes fixed at 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ViewCompatHelper {

    public static void offsetNode(RenderNode node, int offset) {
        node.offsetTopAndBottom(offset);
    }

    public static void saveStyleableData(CoordinatorLayout layout, Context context, int[] attrs,
            AttributeSet set, TypedArray typedArray, int defStyleAttr) {
        layout.saveAttributeDataForStyleable(context, attrs, set, typedArray, defStyleAttr, 0);
    }
}
