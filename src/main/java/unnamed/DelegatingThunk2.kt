package unnamed

/** A [Function0] that delegates its [invoke] to another lambda. */
class DelegatingThunk2(
    private val delegate: () -> Any?,
) : Function0<Any?> {
    /**
     * Calls the delegate on every invoke; nothing is cached.
     */
    override operator fun invoke(): Any? = delegate()
}
