/*
 * Adds an optional swipe-gesture click callback that does nothing by default.
 */
package unnamed;

public interface AdSwipeListener extends AdEventListener
{
    default void onAdSwipeGestureClicked()
    {
    }
}
