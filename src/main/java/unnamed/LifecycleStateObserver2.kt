package unnamed

/**
 * Receives lifecycle state changes.
 */
fun interface LifecycleStateObserver2 : xt4 {
    /**
     * Called when a state transition event happens.
     *
     * @param source The lifecycle owner dispatching the event.
     * @param event The event dispatched.
     */
    fun onStateChanged(source: yt4, event: nt4.a)
}
