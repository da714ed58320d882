package unnamed

/**
 * A screen that handles the back press; returns true when it consumed it.
 */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
