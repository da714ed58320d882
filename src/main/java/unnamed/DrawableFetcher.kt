/*
 * Serves a Drawable as a Coil fetch result loaded from memory. Vector drawables are rasterized to
 * a bitmap using the request's config, size, scale and inexact-size flag, then wrapped in a
 * BitmapDrawable. Any other drawable is returned unchanged. The nested factory builds one fetcher
 * per request.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat as CompatVectorDrawable
import coil.ImageLoader
import coil.decode.DataSource as LoadSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options as RequestOptions

class DrawableFetcher(val drawable: Drawable, val options: RequestOptions) : Fetcher {

    override suspend fun fetch(): FetchResult {
        var vectorDrawable: Boolean = false
        var drawable: Drawable = drawable
        // Both the platform VectorDrawable and the compat vector class count, and only these are
        // rasterized.
        vectorDrawable = drawable is VectorDrawable || drawable is CompatVectorDrawable
        if (vectorDrawable) {
            val options = options
            val bitmap = DrawableUtils.toBitmap(
                drawable,
                options.config,
                options.size,
                options.scale,
                options.allowInexactSize
            )
            drawable = BitmapDrawable(options.context.getResources(), bitmap)
        }

        // The vector flag becomes the result's isSampled value, so only rasterized vectors are
        // reported as sampled.
        return DrawableResult(drawable, vectorDrawable, LoadSource.MEMORY)
    }

    class DrawableFetcherFactory : Fetcher.Factory<Drawable> {

        override fun create(data: Drawable, options: RequestOptions, imageLoader: ImageLoader): Fetcher? {
            // It never returns null, so every Drawable request is handled by this fetcher.
            return DrawableFetcher(data, options)
        }
    }
}
