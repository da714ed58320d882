/*
 * A read-only view of items with counts of placeholder slots before and after them.
 */
package unnamed

interface PlaceholderList<out T> {
    val size: Int

    val placeholdersBefore: Int

    val placeholdersAfter: Int

    val totalCount: Int

    fun getItem(index: Int): T
}
