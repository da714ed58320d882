// Stands in for renamed library internals that the first commit's copies of Glide pieces name and that no
// first-commit file holds (Glide's package-private drawable-to-bitmap converter and model-key pool, an outlined
// message builder): each with only what its callers (named beside it) use, doing the work those callers show.
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.Target
import java.util.ArrayDeque

/** Glide's drawable-to-bitmap converter, for DrawableBitmapTransformation. */
object DrawableBitmapConverter {
    /**
     * A BitmapDrawable gives its own bitmap (never put back in the pool); any other still drawable is drawn
     * into a pooled bitmap of the given size (its own size for Target.SIZE_ORIGINAL); an animated one gives null.
     */
    @JvmStatic
    fun convert(pool: BitmapPool, drawable: Drawable, width: Int, height: Int): Resource<Bitmap>? {
        val current = drawable.current
        if (current is BitmapDrawable) return BitmapResource.obtain(current.bitmap, BitmapPoolAdapter())
        if (current is Animatable) return null
        val w = if (width == Target.SIZE_ORIGINAL) current.intrinsicWidth else width
        val h = if (height == Target.SIZE_ORIGINAL) current.intrinsicHeight else height
        if (w <= 0 || h <= 0) return null
        val bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        current.setBounds(0, 0, w, h)
        current.draw(canvas)
        canvas.setBitmap(null)
        return BitmapResource.obtain(bitmap, pool)
    }
}

/** Glide's model cache, for SessionBufferPool: the pool its evicted keys go back to. */
class ModelKeyCache {
    class Key {
        companion object {
            @JvmField
            val KEY_POOL = ArrayDeque<Any>()
        }
    }
}

/** An outlined message builder, for BitmapTransformation: head, first, middle, second, tail. */
object MessageFormatter {
    @JvmStatic
    fun format(first: Int, second: Int, head: String, middle: String, tail: String): String = head + first + middle + second + tail
}
