/*
 * Orders ValueGroup.Item entries by their value with compareValues, so nulls sort first; any other
 * argument type throws ClassCastException.
 */
package unnamed

import java.util.Comparator

class ValueComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val x = (o1 as ValueGroup.Item).value
        val y = (o2 as ValueGroup.Item).value
        return compareValues(x, y)
    }
}
