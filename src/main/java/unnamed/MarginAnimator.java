/*
 * Horizontal variant of the scroll-hide behavior. It sizes a view as its measured width plus its
 * right margin and slides it along the X axis.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class MarginAnimator extends ScrollHideDelegate
{
    @Override
    public final int getViewDirection()
    {
        return 0;
    }

    @Override
    public final <V extends View> int getSize(V v, ViewGroup.MarginLayoutParams marginLayoutParams)
    {
        // For example, a view 200 px wide with a 16 px right margin gives 216.
        return v.getMeasuredWidth() + marginLayoutParams.rightMargin;
    }

    @Override
    public final ViewPropertyAnimator getViewTranslationAnimator(int offset, View view)
    {
        // The offset is used directly as the target X translation in pixels.
        return view.animate().translationX(offset);
    }
}
