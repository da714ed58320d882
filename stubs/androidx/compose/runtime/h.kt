/*
 * Stands in for the R8-renamed slot-table writer `androidx.compose.runtime.h` (the served runtime
 * 1.4.3 holds no class of this name) that SlotTableUtils walks: its group array [b] and the members
 * called, plain bodies.
 */
package androidx.compose.runtime

open class h(@JvmField var b: IntArray) {
    /** Whether it is closed. */
    @JvmField
    var w = false

    /** The parent of the current group. */
    @JvmField
    var v = -1

    /** The current slot. */
    @JvmField
    var i = 0

    /** The source information of groups. */
    @JvmField
    var s: HashMap<Int, List<Any?>>? = null

    /** The key of group [index]. */
    fun b(index: Int): Any? = null

    /** The number of groups. */
    fun o(): Int = 0

    /** The parent of group [index] in [groups]. */
    fun E(groups: IntArray, index: Int): Int = -1

    /** The data index of group [index] in [groups]. */
    fun N(groups: IntArray, index: Int): Int = 0

    /** The address of group [index]. */
    fun q(index: Int): Int = index

    /** The source information of group [index]. */
    fun O(index: Int): Any? = null
}
