package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * In-memory cache for decoded bitmaps.
 */
interface ImageMemoryCache {
    /**
     * Return the value for [key] from the cache or null if no mapping is found.
     */
    operator fun get(key: MemoryCache.Key): MemoryCache.Value?

    /**
     * Store [bitmap] and its [extras] under [key], taking up [size].
     */
    fun put2(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)

    /**
     * Trim the in-memory cache for the given [level].
     */
    fun trimMemory(level: Int)
}
