/*
 * Holds HTTP-style headers as one flat array of alternating names and values, with entry i at 2i
 * and 2i+1. Lookups ignore case and keep insertion order and duplicates. Builder gathers entries
 * in a mutable list where they can be added or removed, and build copies them into a new Headers.
 */
package unnamed

import java.util.Collections
import java.util.Locale
import java.util.TreeMap

class Headers(val namesAndValues: Array<String>) : Iterable<Pair<String, String>> {
    operator fun get(name: String): String? {
        // Scans from the end, so with duplicates the last-added value wins; names compare ignoring
        // case.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                return namesAndValues[i + 1]
            }
        }
        return null
    }

    /**
     * Takes an entry index, not an array index: name(1) reads namesAndValues[2]; an index out of
     * range throws.
     */
    fun name(index: Int): String {
        return namesAndValues.getOrNull(index * 2)
            ?: throw IndexOutOfBoundsException("name[$index]")
    }

    /**
     * Collects every matching value in insertion order; no match returns emptyList(), and
     * otherwise the result is an unmodifiable list.
     */
    fun values(name: String): List<String> {
        var result: MutableList<String>? = null
        for (i in 0 until size) {
            if (name.equals(this.name(i), ignoreCase = true)) {
                if (result == null) result = ArrayList(2)
                result.add(value(i))
            }
        }
        return result?.let { Collections.unmodifiableList(it) } ?: emptyList()
    }

    fun value(index: Int): String = namesAndValues.getOrNull(index * 2 + 1)
        ?: throw IndexOutOfBoundsException("value[$index]")

    fun newBuilder(): Builder {
        val result = Builder()
        result.namesAndValues.addAll(namesAndValues)
        return result
    }

    /**
     * An odd-length array leaves its trailing unpaired element out of the count.
     */
    @get:JvmName("size")
    val size: Int
        get() = namesAndValues.size / 2

    /**
     * Builds a snapshot array of pairs, one per entry.
     */
    override fun iterator(): Iterator<Pair<String, String>> {
        return Array(size) { i -> Pair(name(i), value(i)) }.iterator()
    }

    override fun equals(other: Any?): Boolean {
        // Equal only with identical names, values, case and order, so "A" and "a" differ.
        if (other is Headers && other.namesAndValues.contentEquals(namesAndValues)) {
            return true
        }
        return false
    }

    override fun hashCode() = namesAndValues.contentHashCode()

    override fun toString(): String {
        return buildString {
            for (i in 0 until size) {
                val name = name(i)
                var value = value(i)
                append(name).append(": ")
                // A name that HeaderRedaction flags has its value masked in the output.
                if (HeaderRedaction.isSensitiveHeader(name)) value = "██"
                append(value).append("\n")
            }
        }
    }

    fun toMultimap(): Map<String, List<String>> {
        // Names are lowercased and grouped case-insensitively in sorted order: X-A: 1 and x-a: 2
        // give {x-a=[1, 2]}.
        val result = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until size) {
            val name = name(i).lowercase(Locale.US)
            result.getOrPut(name) { ArrayList(2) }.add(value(i))
        }
        return result
    }

    class Builder {
        val namesAndValues = ArrayList<String>(20)

        fun add(name: String, value: String) {
            HeaderChecks.checkName(name)
            HeaderChecks.checkValue(value, name)
            HeaderChecks.appendEntry(this, name, value)
        }

        fun addLenient(line: String) {
            // Searching from index 1 lets a name start with a colon, so ":status:200" splits into
            // ":status" and "200"; the line must be non-empty, since line[0] is read.
            val index = line.indexOf(':', 1)
            when {
                index != -1 -> HeaderChecks.appendEntry(this, line.substring(0, index), line.substring(index + 1))
                line[0] == ':' -> HeaderChecks.appendEntry(this, "", line.substring(1)) // Empty header name.
                else -> HeaderChecks.appendEntry(this, "", line) // No header name.
            }
        }

        fun get(name: String): String? {
            for (i in namesAndValues.size - 2 downTo 0 step 2) {
                if (name.equals(namesAndValues[i], ignoreCase = true)) {
                    return namesAndValues[i + 1]
                }
            }
            return null
        }

        fun removeAll(name: String) {
            var i = 0
            while (i < namesAndValues.size) {
                if (name.equals(namesAndValues[i], ignoreCase = true)) {
                    namesAndValues.removeAt(i) // name
                    namesAndValues.removeAt(i) // value
                    // Stepping back 2 after removing a pair makes the next += 2 revisit the same
                    // index, which now holds the following name.
                    i -= 2
                }
                i += 2
            }
        }

        fun build(): Headers = Headers(namesAndValues.toTypedArray())
    }

    companion object {
        @JvmField
        val EMPTY = Headers(arrayOf())
    }
}
