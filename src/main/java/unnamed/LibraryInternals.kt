package unnamed

import kotlinx.serialization.KSerializer

/*
 * Small internals of the Kotlin standard library and kotlinx.serialization that their published jars
 * keep internal (not importable), written from what the files of package unnamed call.
 */

/** Fails a collection-to-array copy that would grow past the largest array size. */
object CapacityOverflow {
    fun fail() {
        throw OutOfMemoryError()
    }
}

/** Thrown by an iterator that has no more elements. */
fun throwNoSuchElement(): Nothing = throw NoSuchElementException()

/** The shared empty array of serializers. */
@JvmField
val EMPTY_SERIALIZERS_ARRAY: Array<KSerializer<*>> = arrayOf()

/** Marks a lazy value that is not computed yet. */
internal object UNINITIALIZED_VALUE

/** Index checks of list views. */
object IndexChecks {
    fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }
}

/** Marks a shared flow that has no initial value. */
internal object NO_VALUE

/** A named marker of a coroutine job state; its text shows in angle brackets. */
class BracketedText(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/** A job state that holds only whether the job is active. */
class BoolValue(@JvmField val value: Boolean) {
    override fun toString(): String = "Empty{${if (value) "Active" else "New"}}"
}

/** Checks and adds the entries of a header builder. */
object HeaderChecks {
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            val c = name[i]
            require(c in '\u0021'..'\u007e') {
                String.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
            }
        }
    }

    fun checkValue(value: String, name: String) {
        for (i in value.indices) {
            val c = value[i]
            require(c == '\t' || c in '\u0020'..'\u007e') {
                String.format("Unexpected char %#04x at %d in %s value: %s", c.code, i, name, value)
            }
        }
    }

    fun appendEntry(builder: Headers.Builder, name: String, value: String) {
        builder.namesAndValues.add(name)
        builder.namesAndValues.add(value.trim())
    }
}

/** Names the headers whose values are hidden when headers are printed. */
object HeaderRedaction {
    fun isSensitiveHeader(name: String): Boolean {
        return name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
    }
}

/** Iterates the lines of a text; "\n", "\r" and "\r\n" end a line. */
class LineIterator(private val text: CharSequence) : Iterator<String> {
    private var start = 0
    private var done = false

    override fun hasNext(): Boolean = !done

    override fun next(): String {
        if (done) throw NoSuchElementException()
        var i = start
        while (i < text.length && text[i] != '\n' && text[i] != '\r') i++
        val line = text.substring(start, i)
        if (i >= text.length) {
            done = true
        } else {
            start = if (text[i] == '\r' && i + 1 < text.length && text[i + 1] == '\n') i + 2 else i + 1
        }
        return line
    }
}
