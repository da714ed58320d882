/*
 * Stands in for the R8-renamed composer `androidx.compose.runtime.a` that the Compose pieces in
 * unnamed/ cast their composer argument to; the served runtime 1.4.3 holds no class of this name.
 * It wraps the real Composer and maps the members called onto its public API.
 */
package androidx.compose.runtime

open class a(@JvmField val composer: Composer) {
    /** Whether a body must run: its parameters changed or the composer is not skipping. */
    fun l(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !composer.skipping

    fun z() = composer.skipToGroupEnd()

    /** Starts a restart group (ComposeUtils). */
    fun f(key: Int): b {
        composer.startRestartGroup(key)
        return b(composer)
    }

    /** The current value of a local held by an [unnamed.om2] (ComposeUtils). */
    fun B(local: unnamed.om2): Any? = B(local.local)

    fun r(): Any? = composer.rememberedValue()

    fun m(value: Any?) = composer.updateRememberedValue(value)

    fun v(key: Int, dataKey: Any?) = composer.startMovableGroup(key, dataKey)

    fun C() = composer.endMovableGroup()

    fun q(key: Int) = composer.startReplaceableGroup(key)

    fun D() = composer.endReplaceableGroup()

    /** Whether [value] differs from the one the composer holds at this slot (which then holds it). */
    fun E(value: Any?): Boolean = composer.changed(value)

    /** The current value of a composition local. */
    @OptIn(InternalComposeApi::class)
    fun B(local: CompositionLocal<*>): Any? = composer.consume(local)

    /** Records a side effect to run after the composition is applied. */
    @OptIn(InternalComposeApi::class)
    fun A(effect: () -> Unit) = composer.recordSideEffect(effect)

    object a_2 {
        /** The marker of an empty slot. */
        @JvmField
        val a: Any = Composer.Empty
    }
}
