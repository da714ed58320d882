/*
 * Callback contract for nested scrolling between a child view and its parent, with each call
 * carrying a type argument, plus a visibility-change notification keyed by position.
 */
package unnamed;

import android.view.View;

public interface NestedScrollListener {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View source, View target, int nestedScrollAxes, int type);

    boolean onStartNestedScroll(View source, View target, int nestedScrollAxes, int type);

    void onVisibilityChanged(int position, View recyclerView);
}
