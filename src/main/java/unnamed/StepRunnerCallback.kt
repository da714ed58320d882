package unnamed

import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable

/**
 * A dead pixels step's timer tick: the step's colours (or, in step 3, its patterns, tiled) take
 * equal shares of the step's time on the full-screen view, one after another.
 * [shown] holds the number of the entry on screen, 0 before the first.
 */
class StepRunnerCallback(
    private val fragment: DeadPixelsFragment,
    private val shown: ClickOption,
    private val stepType: StepType,
    private val patterns: List<Any>,
    private val colors: List<Int>,
) : (Long) -> Unit {

    override fun invoke(elapsed: Long) {
        val count = if (stepType == StepType.STEP_3_MULTI_COLORED) patterns.size else colors.size
        if (count == 0) return
        val index = (elapsed * count / STEP_DURATION_MS).toInt().coerceIn(0, count - 1)
        if (index + 1 == shown.value) return
        shown.value = index + 1
        fragment.withBinding {
            val drawables = patterns.map { pattern ->
                BitmapDrawable(root.resources, (pattern as PatternBitmap).bitmap).apply {
                    setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
            }
            StepBackgroundAction(stepType, index, drawables, colors).invoke(this)
        }
    }

    companion object {
        /** A step's length, as DeadPixelsFragment.startStep times it. */
        const val STEP_DURATION_MS = 12000L
    }
}
