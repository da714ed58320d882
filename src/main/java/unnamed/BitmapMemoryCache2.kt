/*
 * Keeps bitmaps for Coil memory cache keys through weak references, so an entry lasts only while
 * something else still holds its bitmap. Each key maps to a list of entries ordered by generation.
 * c inserts into that list and b reads the first live entry. Both count calls and run evict on
 * every eleventh, which drops cleared references, and a also runs evict under memory pressure.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

class BitmapMemoryCache2 : uc9 {
    /**
     * Counts calls to b and c since the last evict. Because the test uses a post-increment, calls
     * 1 to 10 only increment, and call 11 sees 10, evicts and resets the count to 0.
     */
    var callCount = 0
    val cache = LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>()

    @Synchronized override fun b(key: MemoryCache.Key): MemoryCache.Value? {
        var value: MemoryCache.Value? = null

        val entries = cache[key] ?: return null
        for (i in 0 until entries.size) {
            val e = entries[i]
            // Returns the first entry whose bitmap is still reachable, which is the highest
            // generation present; cleared entries are skipped here, not removed.
            value = e.reference.get()?.let { MemoryCache.Value(it, e.extras) }
            if (value != null) break
        }

        if (callCount++ >= 10) evict()

        return value
    }

    @Synchronized
    override fun c(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
        generation: Int,
    ) {
        val entries = cache.getOrPut(key) { ArrayList() }
        val bitmapHash = System.identityHashCode(bitmap)

        val newEntry = CacheEntry(
            identityHashCode = bitmapHash,
            reference = WeakReference(bitmap),
            extras = extras,
            generation = generation
        )

        val entryCount = entries.size
        var placed = false
        for (i in 0 until entryCount) {
            val entry = entries[i]
            if (generation < entry.generation) continue

            // Only the first entry whose generation is not greater than the new one is compared.
            // An identical bitmap there is replaced in place; otherwise the new entry is inserted
            // before it. Example: generations 5, 3, 1 and a new bitmap of generation 3 give 5, 3
            // (new), 3, 1.
            if (entry.identityHashCode != bitmapHash || entry.reference.get() !== bitmap) {
                entries.add(i, newEntry)
            } else {
                entries[i] = newEntry
            }

            placed = true
            break
        }
        // Entries are kept ordered by descending generation
        if (!placed) entries.add(newEntry)

        if (callCount++ >= 10) evict()
    }

    fun evict() {
        callCount = 0

        val values = cache.values
        val valuesIterator = values.iterator()

        while (valuesIterator.hasNext()) {
            val entries = valuesIterator.next()

            if (entries.size <= 1) {
                // firstOrNull gives null for an empty list, and the != false test treats that like
                // a cleared reference, so empty lists and single-entry lists with a dead bitmap
                // are both dropped.
                if (entries.firstOrNull()?.let { it.reference.get() == null } != false) {
                    valuesIterator.remove()
                }
                continue
            }

            var removedCount = 0
            for (i in 0 until entries.size) {
                // Subtracting removedCount keeps the index on the next unvisited entry after
                // removals: for alive, dead, dead, alive the iterations use indexes 0, 1, 1, 1.
                val index = i - removedCount

                if (entries[index].reference.get() == null) {
                    entries.removeAt(index)
                    removedCount++
                }
            }

            if (entries.isEmpty()) valuesIterator.remove()
        }
    }

    @Synchronized
    override fun a(level: Int) {
        // Evicts at TRIM_MEMORY_RUNNING_LOW and every higher level, except TRIM_MEMORY_UI_HIDDEN.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            evict()
        }
    }

    class CacheEntry(
        val identityHashCode: Int,
        val reference: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val generation: Int,
    )
}
