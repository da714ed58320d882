/*
 * Declares a bitmap cache keyed by Coil's MemoryCache.Key, with indexed get and set operators and
 * a trimMemory hook.
 */
package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface BitmapMemoryCache {

    operator fun get(key: MemoryCache.Key): MemoryCache.Value?

    operator fun set(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
    )

    fun trimMemory(level: Int)
}
