/*
 * Sequence source that, on every iterator call, copies the whole source into a list and sorts it
 * with the comparator.
 */
package unnamed


import kotlin.sequences.Sequence as SequenceSource
public class SortedIterable<T>(
    val source: SequenceSource<T>,
    val comparator: Comparator<T>
) : SequenceSource<T> {
    override fun iterator(): Iterator<T> {
        val list = mutableListOf<T>()
        for (element in source) {
            list.add(element)
        }
        list.sortWith(comparator)
        return list.iterator()
    }
}
