// Stands in for WaveLoadingView (me.itangqi.waveloadingview, served only by JitPack): a view
// that fills its lower part, up to the progress value in percent, with the wave colour; no wave
// animation.
package me.itangqi.waveloadingview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class WaveLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var progressValue = 0
        private set

    var animDuration = 0L
        private set

    fun setWaveColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setProgressValue(progress: Int) {
        progressValue = progress.coerceIn(0, 100)
        invalidate()
    }

    fun setAnimDuration(duration: Long) {
        animDuration = duration
    }

    override fun onDraw(canvas: Canvas) {
        val top = height - height * progressValue / 100f
        canvas.drawRect(0f, top, width.toFloat(), height.toFloat(), paint)
    }
}
