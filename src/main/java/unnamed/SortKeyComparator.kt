/*
 * Orders fr4 values by j, breaking ties by hash code; equal hashes compare as 0.
 */
package unnamed

class SortKeyComparator : Comparator<fr4> {

    override fun compare(o1: fr4, o2: fr4): Int {
        return when (val groupOffsetComparison = o1.j.compareTo(o2.j)) {
            0 -> o1.hashCode().compareTo(o2.hashCode())
            else -> groupOffsetComparison
        }
    }
}
