/*
 * Stands in for the R8-renamed composer implementation `androidx.compose.runtime.b` (the served
 * runtime 1.4.3 holds no class of this name): the counter of children composing now and the
 * running of movable content, on top of the composer stand-in `a`.
 */
package androidx.compose.runtime

import unnamed.ContentSlot
import unnamed.GroupReader
import unnamed.LocalsMap

open class b(composer: Composer) : androidx.compose.runtime.a(composer) {
    /** Whether a value differs from the one held at this slot (ComposeUtils). */
    fun I(value: Long): Boolean = composer.changed(value)

    fun b(value: Boolean): Boolean = composer.changed(value)

    fun H(value: Float): Boolean = composer.changed(value)

    /** Whether the composer may skip. */
    fun g(): Boolean = composer.skipping

    /** Starts, reads and ends the default-argument group. */
    fun o0() = composer.startDefaults()

    fun W(): Boolean = composer.defaultsInvalid

    fun Q() = composer.endDefaults()

    /** Ends the restart group; the stand-in hands out no scope to update. */
    fun R(): e? {
        composer.endRestartGroup()
        return null
    }

    /** A remembered holder of a composition context [c] (SlotTableUtils). */
    class a(@JvmField val c: Any?)

    /** How many children are composing now. */
    @JvmField
    var A: Int = 0

    /** Where the composer reads in the slot table. */
    @JvmField
    var G: GroupReader = GroupReader()

    /** Runs the movable content with its parameter in its own movable group, with the locals provided. */
    @OptIn(InternalComposeApi::class)
    fun Z(content: ContentSlot<Any?>, locals: LocalsMap, parameter: Any?) {
        composer.startMovableGroup(MOVABLE_CONTENT_KEY, content)
        composer.startProviders(locals.values.toTypedArray())
        content.content(parameter, this, 0)
        composer.endProviders()
        composer.endMovableGroup()
    }

    private companion object {
        const val MOVABLE_CONTENT_KEY = 126665345
    }
}
