/*
 * Four singleton states form a closed set, so a when expression over ScreenState needs no else
 * branch.
 */
package unnamed

sealed class ScreenState : ViewState() {
    object Empty : ScreenState()
    object Loading : ScreenState()
    object Content : ScreenState()
    object Error : ScreenState()
}
