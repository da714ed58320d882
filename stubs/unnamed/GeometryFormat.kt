/*
 * Stands in for the UI toolkit's internal geometry helpers that Size calls: two floats packed into
 * one Long (first in the high 32 bits), and a float printed with a fixed number of decimals.
 */
package unnamed

fun pack(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)

fun Float.toStringAsFixed(digits: Int): String =
    if (isNaN() || isInfinite()) toString() else java.math.BigDecimal(toDouble()).setScale(digits, java.math.RoundingMode.HALF_UP).toPlainString()
