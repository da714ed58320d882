/*
 * Redraws a rating bar's stars as tiled bitmap shaders. The constructor rebuilds the progress
 * drawable recursively: wrappers keep their place, layer lists are copied with their ids, vectors
 * are rasterized into padded bitmaps, and each bitmap becomes a repeating shader, clipped for the
 * progress layers. The first bitmap found sets the measured width.
 */
package com.zenbevex.superapp.pro.utils.views.rating_bar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.VectorDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.graphics.createBitmap
import androidx.appcompat.widget.AppCompatRatingBar as CustomRatingBar
import androidx.core.graphics.drawable.WrappedDrawable as DelegatingDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat as SvgDrawable

class SvgRatingBar(
    context: Context, attrs: AttributeSet?
) : CustomRatingBar(context, attrs, android.R.attr.ratingBarStyle) {


    var starBitmap: Bitmap? = null
    val starShape: RoundRectShape = RoundRectShape(floatArrayOf(5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f), null, null)

    init {
        // The cast holds only when the rebuilt top-level drawable is a layer list. A wrapper or
        // any other type throws here.
        progressDrawable = applyShaderToDrawable(progressDrawable, false) as LayerDrawable
    }

    fun applyShaderToDrawable(drawable: Drawable, clip: Boolean): Drawable? {
        if (drawable is DelegatingDrawable) {
            val container: DelegatingDrawable = drawable
            val wrapped = container.wrappedDrawable
            if (wrapped != null) {
                // The same wrapper is returned with new content. A wrapper with no content falls
                // through and comes back unchanged.
                container.wrappedDrawable = applyShaderToDrawable(wrapped, clip)
                return drawable
            }
        } else if (drawable is LayerDrawable) {
            val bg: LayerDrawable = drawable
            val n = bg.numberOfLayers
            val outDrawables = Array(n) { i ->
                val id = bg.getId(i)
                applyShaderToDrawable(
                    bg.getDrawable(i),
                    ((id == android.R.id.progress) || (id == android.R.id.secondaryProgress))
                )
            }
            val newBg = LayerDrawable(outDrawables)

            for (i in 0 until n) {
                newBg.setId(i, bg.getId(i))
            }

            return newBg
        } else if (drawable is BitmapDrawable) {
            val b = drawable.bitmap

            if (starBitmap == null) { // use the first starBitmap we find
                starBitmap = b
            }

            // REPEAT tiles the star image along the width, and CLAMP repeats the edge row if the
            // shape is taller than the image.
            val bitmapShader = BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            val shapeDrawable = ShapeDrawable(starShape)
            shapeDrawable.paint.setShader(bitmapShader)
            shapeDrawable.paint.colorFilter = drawable.paint.colorFilter
            if (clip) {
                return ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
            } else {
                return shapeDrawable
            }
        } else if (drawable is VectorDrawable) {
            // rasterize the vector into a bitmap first
            return applyShaderToDrawable(drawableToBitmapDrawable(drawable), clip)
        } else if (drawable is SvgDrawable) {
            // rasterize the vector into a bitmap first
            return applyShaderToDrawable(drawableToBitmapDrawable(drawable), clip)
        }
        return drawable
    }

    fun drawableToBitmapDrawable(d: Drawable): BitmapDrawable {
        // The bitmap adds 30 pixels to each dimension. A 24 by 24 vector becomes a 54 by 54 bitmap
        // and is drawn into 15..39 across and 30..54 down, which leaves margins on the left, right
        // and top only.
        val bitmap = createBitmap(d.intrinsicWidth + 30, d.intrinsicHeight + 30)
        val canvas = Canvas(bitmap)
        d.setBounds(15, 30, canvas.width - 15, canvas.height)
        d.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    @Synchronized
    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        starBitmap?.let {
            // The width fits one star image per star. For example, a 54-pixel bitmap and 5 stars
            // ask for 270, limited by the width spec. The height measured by super is kept.
            setMeasuredDimension(
                resolveSizeAndState(it.width * numStars, widthMeasureSpec, 0), measuredHeight
            )
        }
    }
}
