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
