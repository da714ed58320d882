/*
 * Copies a collection into an Object array by walking its iterator rather than trusting size
 * alone, so the array holds exactly the elements seen even if the count differs. Both variants
 * allocate from the reported size, grow by about half while the iterator has more, and trim or
 * null-terminate at the final count. Empty input returns the shared EMPTY_ARRAY, or the caller's
 * array with its slot 0 nulled.
 */
package unnamed

import java.util.Arrays

object ArrayUtils {
    /**
     * An empty `Object` array.
     */
    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    @JvmStatic
    fun Collection<*>.toArray(): Array<Any?>? {
        val size = this.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        val iterator = this.iterator()
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            val next = i + 1
            result[i] = iterator.next()
            // The array is full at this point: it is returned if the iterator is done, otherwise
            // it is grown.
            if (next >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                // Grow by half, capped just below Int.MAX_VALUE
                var newSize = (next * 3 + 1) ushr 1
                // A formula that did not grow past next falls back to the cap. Already at the cap,
                // CapacityOverflow.fail() is called and null is returned.
                if (newSize <= next) {
                    newSize = 2147483645
                    if (next >= 2147483645) {
                        CapacityOverflow.fail()
                        return null
                    }
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // The iterator ended before the reported size was reached, so a copy trimmed to
                // exactly next elements is returned.
                return Arrays.copyOf(result, next)
            }
            i = next
        }
    }

    @JvmStatic
    @JvmName("toArray")
    fun Collection<*>.toArray(array: Array<Any?>): Array<Any?>? {
        val size = this.size
        var i = 0
        if (size == 0) {
            if (array.size > 0) {
                // An empty collection with a non-empty array only nulls slot 0. An empty array is
                // returned unchanged at the end.
                array[0] = null
                return array
            }
        } else {
            val iterator = this.iterator()
            if (iterator.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                var result: Array<Any?> = if (size <= array.size) {
                    array
                } else {
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                }
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // Grow by half, capped just below Int.MAX_VALUE
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                CapacityOverflow.fail()
                                return null
                            }
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!iterator.hasNext()) {
                        // When the caller's array holds the result with room to spare, the slot
                        // after the last element is nulled. For example, 2 elements copied into a
                        // length-5 array leave index 2 null.
                        if (result === array) {
                            array[next] = null
                            return array
                        }
                        return Arrays.copyOf(result, next)
                    }
                    i = next
                }
            }
            // A non-zero size with an iterator that yields nothing is treated like an empty
            // collection.
            if (array.size > 0) {
                array[0] = null
            }
        }
        return array
    }
}
