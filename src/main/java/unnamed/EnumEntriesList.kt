/*
 * Read-only list over an enum's entries array that answers contains and indexOf through the
 * element's ordinal instead of scanning. A match counts only when the array holds that same
 * instance at that ordinal; otherwise indexOf gives -1.
 */
package unnamed

import java.io.Serializable

class EnumEntriesList<T>(@JvmField val entries: Array<out T>) : EnumEntries<T>, AbstractList<T>(), Serializable where T : Enum<T> {
    public override val size: Int get() = this.entries.size

    public override fun contains(element: T): Boolean {
        return entries.getOrNull(element.ordinal) === element
    }

    public override fun indexOf(element: T): Int {
        val ordinal: Int = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each enum constant sits at one ordinal, so the last index is the same as the first.
     */
    public override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }

    public override operator fun get(index: Int): T {
        AbstractList.b(index, this@EnumEntriesList.entries.size)
        return this@EnumEntriesList.entries[index]
    }

}
