/*
 * Orders scan entries by descending sortKey, so larger keys come first.
 */
package unnamed

import java.util.Comparator

class ItemComparator3 : Comparator<ScanEntry> {

    override fun compare(o1: ScanEntry, o2: ScanEntry): Int {
        return compareValues(o2.sortKey, o1.sortKey)
    }

}
