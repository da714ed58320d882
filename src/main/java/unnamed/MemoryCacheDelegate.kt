package unnamed

import android.graphics.Bitmap
import coil.memory.MemoryCache

class MemoryCacheDelegate(private val delegate: uc9) : s68 {
    /**
     * Lookups always miss. Writes only pass through to delegate.
     */
    override fun b(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    override fun c(key: MemoryCache.Key, value: Bitmap, extras: Map<String, Any>) {
        // The byte count is measured here and handed to delegate with the entry.
        val byteCount = b.e(value)
        delegate.c(key, value, extras, byteCount)
    }

    override fun a(level: Int) {
        // Nothing is kept here, so there is nothing to trim.
    }
}
