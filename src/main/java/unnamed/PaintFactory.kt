/*
 * Builds a PaintHolder whose paint has antialiasing, bitmap filtering and dithering enabled, with
 * mode set to 3.
 */
package unnamed

import android.graphics.Paint

object PaintFactory {

    fun createDefaultPaint(): PaintHolder {

        val holder = PaintHolder()

        holder.paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)

        holder.mode = 3

        return holder
    }
}
