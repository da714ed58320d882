package unnamed

class FusibleSharedFlow<T>(
    upstream: w28<T>,
    job: q18,
) : v28<T>, ws0<T>, om3<T> {

    val upstream: v28<T> = upstream
    private val job: cg4 = job

    /**
     * Capacity 0, 1 or -2 with DROP_OLDEST returns this flow unchanged. Any other combination is
     * wrapped by vr7.d.
     */
    override fun a(
        context: bi,
        capacity: Int,
        onBufferOverflow: am0,
    ): v93<T> =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == am0.DROP_OLDEST)
            this else
            vr7.d(this, context, capacity, onBufferOverflow)

    override suspend fun collect(collector: w93<in T>) = upstream.collect(collector)

    override val value: T
        get() = upstream.value
}
