/*
 * Chromaticity white point; toXyz scales it to Y = 1, so (0.3, 0.3) gives (1, 1, 1.333).
 */
package unnamed

data class WhitePoint(val x: Float, val y: Float) {
    fun toXyz(): FloatArray {
        return floatArrayOf(x / y, 1.0f, (1 - x - y) / y)
    }
}
