/*
 * Walks a slot table by index. collectGroupKeys and collectAncestors climb from a start slot
 * through a chain of indices, pass each slot and the key carried from the step before to a trace,
 * and return that trace's children. findSlotMarker searches rows in a range, descending into
 * nested ones, for a row whose stored value refers to the given handle.
 */
package unnamed

import androidx.compose.runtime.b
import androidx.compose.runtime.f
import androidx.compose.runtime.h

internal fun collectGroupKeys(composer: h, group: Int?, slot: Int, index: Int?): List<Any> {
    // Returns an empty list unless composer.w is false and composer.o() is nonzero.
    if (!composer.w && composer.o() != 0) {
        val nearestGroup = ComposerGroupTrace()
        var currentIndex = index ?: composer.v.let { parentIndex ->
            if (parentIndex < 0) composer.E(composer.b, slot) else parentIndex
        }
        var key: Any? = group ?: (composer.i - composer.N(
            composer.b,
            composer.q(slot)
        ) + (composer.s?.get(slot)?.size ?: 0))
        var currentSlot = slot
        // Ends once currentIndex, and with it currentSlot, goes negative.
        while (currentSlot >= 0) {
            nearestGroup.verifySource(composer.O(currentSlot), key)
            key = composer.b(currentSlot)
            if (currentIndex >= 0) {
                val nextFromIndex = composer.E(composer.b, currentIndex)
                currentSlot = currentIndex
                currentIndex = nextFromIndex
            } else {
                currentSlot = currentIndex
            }
        }
        return nearestGroup.children
    }
    return emptyList()
}

internal fun findSlotMarker(slotTable: f, slot: CompositionContextHandle?, currentSlot: Int, endIndex: Int): Int? {
    val groups = slotTable.b
    var row = currentSlot
    while (row < endIndex) {
        // Each row is five ints, and the value at offset 3 is added to reach the row after this
        // one: row 2 reads groups[13], and if that holds 4 the scan continues at row 6.
        val base = row * 5
        val nextRow = row + groups[base + 3]
        if (slotTable.j(row) && slotTable.i(row) == 206 && slotTable.p(
                groups,
                row
            ) == androidx.compose.runtime.c.e_3
        ) {
            val value = slotTable.h(row, 0)
            val caching = value as? b.a
            if (caching != null && caching.c === slot) {
                return row
            }
        }

        // The rows in between are searched recursively, stopping at nextRow.
        if (slotTable.d(row)) {
            // Search inside this group's children
            val searchStart = row + 1
            val found = findSlotMarker(slotTable, slot, searchStart, nextRow)

            if (found != null) return found
        }
        row = nextRow
    }
    return null
}

internal fun collectAncestors(slotTable: f, index: Int, key: Any?): List<Any> {
    val nearestGroup = TableGroupTrace(slotTable)
    var currentSlot = index
    var currentKey = key
    var parent = slotTable.q(currentSlot)
    var parentKey = slotTable.a(currentSlot)
    // Climbs through q until it returns a negative index. Each trace call pairs a slot with the
    // key carried from the previous step, starting with the given key.
    while (currentSlot >= 0) {
        nearestGroup.verifySource(slotTable.a_4.g(currentSlot), currentKey)
        if (parent >= 0) {
            val nextParentKey = slotTable.a(parent)
            val nextParent = slotTable.q(parent)
            currentSlot = parent
            currentKey = parentKey
            parentKey = nextParentKey
            parent = nextParent
        } else {
            currentSlot = parent
            currentKey = parentKey
        }
    }
    return nearestGroup.children
}
