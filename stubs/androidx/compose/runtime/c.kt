/*
 * Stands in for the R8-renamed runtime error helper `androidx.compose.runtime.c` (the served
 * runtime 1.4.3 holds no class of this name): it throws for a misuse of the composer's internals.
 */
package androidx.compose.runtime

object c {
    /** The object key of a remembered composition context's group (SlotTableUtils). */
    @JvmField
    val e_3: Any = Any()

    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}
