/*
 * Stands in for the R8-renamed recompose scope `androidx.compose.runtime.e` (the served runtime
 * 1.4.3 holds no class of this name): the composition it belongs to, whether it is still valid,
 * and invalidation through the real scope it wraps.
 */
package androidx.compose.runtime

open class e(private val scope: RecomposeScope, @JvmField var c: Any?) : RecomposeScope {
    /** Valid while it still belongs to a composition. */
    fun a(): Boolean = c != null

    /** The block that restarts it (ComposeUtils sets it). */
    @JvmField
    var d: Any? = null

    override fun invalidate() = scope.invalidate()
}
