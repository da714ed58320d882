package unnamed

/** Extras that go with an ad or a tracked action. */
object AdExtras {
    /** No extras. */
    @JvmField
    val DEFAULT: Map<String, Any> = emptyMap()

    /**
     * Gives the screen an ad holder in FragmentAdTracker, so the screen's ad is tracked once it
     * shows; onAttached runs when the holder is in place.
     */
    fun attach(fragment: BaseFragment2, onAttached: () -> Unit) {
        FragmentAdTracker.adHolders.getOrPut(fragment) { FragmentAdTracker.AdHolder() }
        onAttached()
    }

    /** Extras of a tracked action start. */
    @JvmField
    val ACTION_START: Map<String, Any> = emptyMap()
}
