/*
 * Keeps per-stream running totals of units counted and acknowledged, updated and read under the
 * instance lock.
 */
package unnamed

class WindowCounter(
    val streamId: Int,
) {

    var total = 0L

    var acknowledged = 0L

    /**
     * Both deltas must be non-negative, and acknowledged must not exceed total once both additions
     * are applied; otherwise check throws IllegalStateException after the fields have already
     * changed.
     */
    @Synchronized fun update(
        total: Long = 0L,
        acknowledged: Long = 0L,
    ) {
        check(total >= 0L)
        check(acknowledged >= 0L)
        this.total += total
        val oldTotal = this.total
        this.acknowledged += acknowledged
        check(this.acknowledged <= oldTotal)
    }

    @get:Synchronized
    val unacknowledged: Long
        get() = total - acknowledged

    @Synchronized override fun toString(): String =
        "WindowCounter(streamId=$streamId, total=$total, acknowledged=$acknowledged, unacknowledged=$unacknowledged)"

}
