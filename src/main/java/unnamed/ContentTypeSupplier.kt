/*
 * Lazily parses the owner's Content-Type header through ff5, returning null when the header is
 * absent or throws IllegalArgumentException.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ContentTypeSupplier(@JvmField val owner: pq0) :
    Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val s = this.owner.f.a("Content-Type")
        if (s != null) {
            return try {
                ff5.a().a(s)
            } catch (unused: IllegalArgumentException) {
                null
            }
        }
        return null
    }
}
