/*
 * Stands in for the R8-renamed slot-table reader `androidx.compose.runtime.f` (the served runtime
 * 1.4.3 holds no class of this name) that SlotTableUtils walks: its group array [b] (five ints a
 * group) and the members called, plain bodies.
 */
package androidx.compose.runtime

open class f(@JvmField val b: IntArray) {
    /** The table it reads; [Table.g] gives a group's source information. */
    @JvmField
    val a_4 = Table()

    /** The key of group [index]. */
    fun a(index: Int): Any? = null

    /** Whether group [index] has children. */
    fun d(index: Int): Boolean = false

    /** The slot [slot] of group [index]. */
    fun h(index: Int, slot: Int): Any? = null

    /** The int key of group [index]. */
    fun i(index: Int): Int = 0

    /** Whether group [index] has an object key. */
    fun j(index: Int): Boolean = false

    /** The object key of group [index] in [groups]. */
    fun p(groups: IntArray, index: Int): Any? = null

    /** The parent of group [index]; negative at the root. */
    fun q(index: Int): Int = -1

    class Table {
        fun g(index: Int): Any? = null
    }
}
