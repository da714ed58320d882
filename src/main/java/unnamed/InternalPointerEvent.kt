/*
 * Pairs a batch of pointer changes with a flags map and a mutable changed marker, and reports
 * whether a given pointer's change has its flag enabled.
 */
package unnamed

public class InternalPointerEvent {
    public val pointerEvent: PointerEventBatch
    public val flags: LinkedHashMap<*, *>

    public var changed: Boolean = false

    public constructor(map: LinkedHashMap<*, *>, pointerEvent: PointerEventBatch) {
        this.pointerEvent = pointerEvent
        this.flags = map
    }

    /**
     * Scans the batch in order. The first pointer with a matching id wins, and an id not in the
     * batch gives false.
     */
    public fun isFlagEnabled(id: Long): Boolean {
        var match: PointerInputChange2? = null
        for (candidate in pointerEvent.pointers) {
            if (candidate.id == id) {
                match = candidate
                break
            }
        }
        return match?.flagEnabled ?: false
    }
}
