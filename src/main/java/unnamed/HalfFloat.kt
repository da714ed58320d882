/*
 * Converts between 32-bit floats and IEEE 754 half-precision values stored in a Short. It handles
 * infinity, NaN, overflow and subnormals, and rounds the mantissa bits it drops. floatToHalf
 * rebiases the exponent from 127 to 15, and halfToFloat reverses this, so a value that fits in a
 * half survives a round trip.
 */
package unnamed

class HalfFloat {
    companion object {
        // Bit pattern 0x3f000000, used as the bias when decoding subnormal halves
        const val EPSILON: Float = 0.5f

        init {
            floatToHalf(1.0f)
            floatToHalf(-1.0f)
        }

        fun floatToHalf(f: Float): Short {
            val bits = java.lang.Float.floatToRawIntBits(f)
            val sign = bits ushr 31
            val exponent = (bits ushr 23) and 0xff
            val mantissa = bits and 0x007fffff

            return when (exponent) {
                // NaN payload bits are not kept: any NaN becomes exponent 31 with only the top
                // half-mantissa bit (512) set. Infinity becomes exponent 31 with a zero mantissa.
                0xff -> // Inf or NaN
                    (sign shl 15) or (31 shl 10) or (if (mantissa != 0) 512 else 0)

                else -> {
                    // Example: 1.0f has exponent field 127, so newExp is 15, the mantissa is 0 and
                    // the result is 0x3C00.
                    val newExp = exponent - 127 + 15
                    when {
                        // Any float of magnitude 65536 or more (exponent field 143 and up) becomes
                        // signed infinity rather than the largest finite half.
                        newExp >= 31 -> // overflow
                            (sign shl 15) or (31 shl 10)

                        newExp <= 0 -> { // underflow / subnormal
                            // A newExp from -10 to 0 gives a subnormal: the implicit leading bit
                            // is restored and the mantissa is shifted right by 1 - newExp.
                            // Anything smaller, including float subnormals, flushes to signed
                            // zero.
                            if (newExp >= -10) {
                                val m = (mantissa or 0x00800000) shr (1 - newExp)
                                // Rounds half up: if the highest bit about to be dropped by the
                                // shift of 13 is set, one unit is added first. Ties are not
                                // rounded to even.
                                val rounded = if (m and 0x00001000 != 0) m + 0x00002000 else m
                                (sign shl 15) or (0 shl 10) or (rounded shr 13)
                            } else {
                                (sign shl 15) or (0 shl 10)
                            }
                        }

                        else -> { // normal
                            val e = (newExp shl 10)
                            val m = mantissa shr 13
                            // Uses the same half-up rounding. A carry out of the 10-bit mantissa
                            // runs into the exponent, moving it to the next power of two; from
                            // exponent 30 it reaches 31, which is infinity.
                            val round = if (mantissa and 0x00001000 != 0) 1 else 0
                            (sign shl 15) or ((e or m) + round)
                        }
                    }
                }
            }.toShort()
        }

        fun halfToFloat(h: Short): Float {
            val sign = (h.toInt() and 0x8000)
            val exponent = (h.toInt() and 0x7fff) ushr 10
            val mantissa = h.toInt() and 0x03ff

            return when (exponent) {
                0 -> { // subnormal or zero
                    if (mantissa == 0) {
                        // Zero keeps its sign: the sign sits at bit 15, and shifting it by 16
                        // moves it to bit 31.
                        Float.fromBits(sign shl 16)
                    } else {
                        // Adding the mantissa to the bits of 0.5f gives 0.5 + mantissa·2^-24, so
                        // subtracting 0.5 leaves exactly mantissa·2^-24. For example, mantissa 1
                        // gives 2^-24.
                        val m = Float.fromBits(mantissa + 0x3f000000) - EPSILON
                        if (sign == 0) m else -m
                    }
                }

                0x1f -> { // Inf or NaN
                    val m = mantissa shl 13
                    // Infinity keeps a zero mantissa. For NaN the payload is shifted up and bit
                    // 0x400000 is forced on.
                    Float.fromBits(sign shl 16 or 0x7f800000 or (if (m != 0) m or 0x400000 else m))
                }

                else -> { // normal
                    // Adds 112 to rebias the exponent and widens the 10-bit mantissa to 23 bits.
                    // For example, 0x3C00 has exponent 15, which gives float exponent 127, that is
                    // 1.0f.
                    Float.fromBits(sign shl 16 or ((exponent + (127 - 15)) shl 23) or (mantissa shl 13))
                }
            }
        }
    }
}
