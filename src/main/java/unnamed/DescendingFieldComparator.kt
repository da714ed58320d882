/*
 * Orders ScanEntry values by sortKey, largest first; swapping the arguments reverses
 * compareValues.
 */
package unnamed

import java.util.Comparator

class DescendingFieldComparator<T> : Comparator<ScanEntry> {

    override fun compare(o1: ScanEntry, o2: ScanEntry): Int {
        return compareValues((o2.sortKey), (o1.sortKey))
    }
}
