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
