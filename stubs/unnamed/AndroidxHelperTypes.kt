// Stands in for library helpers that R8 renamed and no artifact on the class path serves under these
// names, only the members called: androidx.collection's internal open-addressing helpers (ScatterMap's
// capacity and control-byte functions, newer than the pinned collection 1.1.0) for IntIntMap, and
// androidx.tracing's Trace (not on the class path) for StartupInitializer, and Coil's internal
// DrawableUtils for DrawableFetcher.
package unnamed

object HashTables {
    /** Control bytes of a map with no slots: the sentinel in the first group. */
    @JvmField
    val EMPTY_METADATA: LongArray = longArrayOf(-0x7fffffffffffff01L, -1L)

    /** Slot count (a power of two less one) that holds [capacity] entries below the load limit. */
    fun capacityFor(capacity: Int): Int {
        val unloaded = if (capacity == 7) 8 else capacity + (capacity - 1) / 7
        return if (unloaded > 0) -1 ushr unloaded.countLeadingZeroBits() else 0
    }

    /** Entries a table of [capacity] slots takes before it grows (7/8 of its slots). */
    fun loadCapacity(capacity: Int): Int = if (capacity == 7) 6 else capacity - capacity / 8
}

object LongArrays {
    /** Marks every slot of [controls] empty (each control byte 0x80). */
    fun fill(controls: LongArray) {
        controls.fill(-0x7f7f7f7f7f7f7f80L)
    }
}

object TraceUtils {
    /** Whether the platform's trace is recording. */
    @JvmStatic
    fun isEnabled(): Boolean = android.os.Trace.isEnabled()

    /** [name] cut to the 127 characters a trace section label may hold. */
    @JvmStatic
    fun sectionName(name: String): String = if (name.length <= 127) name else name.substring(0, 127)
}

/** Coil's internal drawable-to-bitmap conversion (coil.util.DrawableUtils), for DrawableFetcher. */
object DrawableUtils {
    /**
     * A bitmap of [drawable] in [config] (hardware becomes ARGB_8888), sized to fit [size] by [scale]; a
     * bitmap drawable's own bitmap when its config matches and, unless [allowInexactSize], its size too.
     */
    fun toBitmap(
        drawable: android.graphics.drawable.Drawable,
        config: android.graphics.Bitmap.Config,
        size: coil.size.Size,
        scale: coil.size.Scale,
        allowInexactSize: Boolean
    ): android.graphics.Bitmap {
        val software = if (config == android.graphics.Bitmap.Config.HARDWARE) android.graphics.Bitmap.Config.ARGB_8888 else config
        val srcWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: 512
        val srcHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: 512
        val width = size.width
        val height = size.height
        val dstWidth = if (width is coil.size.Dimension.Pixels) width.px else srcWidth
        val dstHeight = if (height is coil.size.Dimension.Pixels) height.px else srcHeight
        val multiplier = coil.decode.DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
        val bitmapWidth = Math.round(multiplier * srcWidth).toInt()
        val bitmapHeight = Math.round(multiplier * srcHeight).toInt()
        if (drawable is android.graphics.drawable.BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (bitmap != null && bitmap.config == software &&
                (allowInexactSize || size == coil.size.Size.ORIGINAL ||
                    (bitmap.width == bitmapWidth && bitmap.height == bitmapHeight))
            ) {
                return bitmap
            }
        }
        val safeDrawable = drawable.mutate()
        val bitmap = android.graphics.Bitmap.createBitmap(bitmapWidth, bitmapHeight, software)
        val old = android.graphics.Rect(safeDrawable.bounds)
        safeDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
        safeDrawable.draw(android.graphics.Canvas(bitmap))
        safeDrawable.bounds = old
        return bitmap
    }
}
