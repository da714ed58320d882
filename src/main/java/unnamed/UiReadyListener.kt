/*
 * Declares one callback, onUiReady, that every implementing class provides.
 */
package unnamed

interface UiReadyListener {
    fun onUiReady()
}
