/*
 * Stores WorkTag entries and answers lookup, suggestion and removal requests by tag string.
 */
package unnamed


import androidx.work.impl.model.WorkTag as TagEntry
interface TagStore {
    fun getSuggestions(tag: String): List<String>

    fun isKnown(tag: String): Boolean

    fun store(entry: TagEntry)

    fun remove(tag: String): Boolean
}
