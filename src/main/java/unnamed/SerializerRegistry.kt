/*
 * Caches one serializer per class from the factory, holding each entry softly so memory pressure
 * can clear it and the next call builds it again. A per-class holder is checked, locked, then
 * checked again.
 */
package unnamed

import java.lang.ref.SoftReference
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

internal class SerializerRegistry<T>(private val serializerFactory: (KClass<*>) -> KSerializer<T>) : SerializerCache<T> {
    private val cache = ClassCache<CacheEntry<T>>()

    override fun serializer(kc: KClass<Any>): KSerializer<T> {
        val r = cache.get(kc.java) as MutableSoftReference<CacheEntry<T>>
        var smartRef = r.reference.get()
        if (smartRef == null) {
            // Locking the holder and reading again means concurrent callers for one class normally
            // run the factory once.
            synchronized(r) {
                smartRef = r.reference.get()
                if (smartRef == null) {
                    val new = CacheEntry(serializerFactory(kc))
                    r.reference = SoftReference(new)
                    smartRef = new
                }
            }
        }
        return smartRef!!.serializer
    }
}
