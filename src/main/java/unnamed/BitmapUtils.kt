/*
 * Holds small bitmap and array helpers: a conversion from r44 to an Android Bitmap, shared empty
 * arrays, binary searches over the sorted prefix of long and int arrays, and a mapping from
 * integer codes to Bitmap.Config.
 */
package unnamed

import android.graphics.Bitmap

object BitmapUtils {

    /**
     * Returns the a property for an sh receiver; any other receiver passes a message to l12.e and
     * yields null.
     */
    fun r44.asAndroidBitmap(): Bitmap? {
        return when (this) {
            is sh -> this.a
            else -> {
                l12.e("Unable to obtain android.graphics.Bitmap")
                return null
            }
        }
    }

    val EMPTY_INTS = IntArray(size = 0)

    val EMPTY_LONGS = LongArray(size = 0)

    val EMPTY_OBJECTS = arrayOfNulls<Any>(size = 0)

    /**
     * Searches only a[0 until toIndex], which must be sorted ascending, and returns the match
     * index or the complement of the insertion point; e.g. [10, 20, 30] searched for 25 ends with
     * low 2 and returns -3.
     */
    fun binarySearchLongs(a: LongArray, toIndex: Int, longValue: Long): Int {
        var low = 0
        var high = toIndex - 1

        while (low <= high) {
            val mid = (low + high).ushr(1) // safe from overflows
            val midVal = a[mid]

            if (midVal < longValue) {
                low = mid + 1
            } else if (midVal > longValue) {
                high = mid - 1
            } else {
                return mid // value found
            }
        }
        return low.inv() // -(insertion point) - 1
    }

    /**
     * Works the same way as binarySearchLongs, but takes the array as the last argument.
     */
    fun binarySearchInts(toIndex: Int, intValue: Int, a: IntArray): Int {
        var low = 0
        var high = toIndex - 1

        while (low <= high) {
            val mid = (low + high).ushr(1) // safe from overflows
            val midVal = a[mid]

            if (midVal < intValue) {
                low = mid + 1
            } else if (midVal > intValue) {
                high = mid - 1
            } else {
                return mid // value found
            }
        }
        return low.inv() // -(insertion point) - 1
    }

    /**
     * Codes outside 0 to 4 fall back to ARGB_8888, the same as code 0.
     */
    fun Int.toBitmapConfig(): Bitmap.Config {
        return when (this) {
            0 -> Bitmap.Config.ARGB_8888
            1 -> Bitmap.Config.ALPHA_8
            2 -> Bitmap.Config.RGB_565
            3 -> Bitmap.Config.RGBA_F16
            4 -> Bitmap.Config.HARDWARE
            else -> Bitmap.Config.ARGB_8888
        }
    }
}
