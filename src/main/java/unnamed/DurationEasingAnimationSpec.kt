/*
 * Interpolates a float from the initial to the target value over durationMillis through an easing
 * curve, sampling time in whole milliseconds and deriving velocity by finite difference.
 */
package unnamed

internal class DurationEasingAnimationSpec(
    val durationMillis: Int,
    val easing: EasingCurve
) : FloatSpec {

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Truncates to whole milliseconds and clamps to the duration, so 2.7 ms gives 2 and 1500
        // ms on a 1000 ms spec gives 1000.
        val playTimeMillis = (playTimeNanos / 1_000_000L).coerceIn(0, durationMillis.toLong())
        // A zero duration jumps to the end without dividing by zero.
        val fraction = if (durationMillis == 0) 1f else playTimeMillis / durationMillis.toFloat()
        val easingProgress = easing.transform(fraction.coerceIn(0f, 1f))

        return initialValue * (1f - easingProgress) + targetValue * easingProgress
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val playTimeMillis = (playTimeNanos / 1_000_000L).coerceIn(0, durationMillis.toLong())
        if (playTimeMillis < 0) return 0f
        // At the start, the caller's initial velocity is returned unchanged.
        if (playTimeMillis == 0L) return initialVelocity

        val prev = getValueFromNanos(
            playTimeNanos = (playTimeMillis - 1) * 1_000_000L,
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = initialVelocity
        )
        val next = getValueFromNanos(
            playTimeNanos = playTimeMillis * 1_000_000L,
            initialValue = initialValue,
            targetValue = targetValue,
            initialVelocity = initialVelocity
        )
        // The value change over one millisecond times 1000 gives units per second; for example,
        // values 0.40 and 0.41 give 10.
        return (next - prev) * 1000f
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        return durationMillis * 1_000_000L
    }
}
