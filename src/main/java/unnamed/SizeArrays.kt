/*
 * Exposes one shared int array of three fixed values; its contents can still be changed.
 */
package unnamed

object SizeArrays {
    @JvmField
    val sizes: IntArray = intArrayOf(13, 15, 14)
}
