/*
 * Stands in for the R8-renamed snapshot-state helper `androidx.compose.runtime.i` (the served
 * runtime 1.4.3 holds no class of this name): `d` makes a mutable state through the real
 * `mutableStateOf`.
 */
package androidx.compose.runtime

object i {
    @JvmStatic
    fun d(value: Any?): MutableState<Any?> = mutableStateOf(value)
}
