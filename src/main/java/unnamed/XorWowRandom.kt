/*
 * Generates random numbers in the xorwow style. Five Int state words shift along like a queue, and
 * a counter that grows by a fixed step is added to each output.
 */
package unnamed

import kotlin.random.Random as Random2
import java.io.Serializable

class XorWowRandom : Random2(), Serializable {
    @JvmField
    var x: Int = 0

    @JvmField
    var y: Int = 0

    @JvmField
    var z: Int = 0

    @JvmField
    var w: Int = 0

    @JvmField
    var v: Int = 0

    @JvmField
    var addend: Int = 0

    // Upper bitCount bits of the next value; 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int = (nextInt() ushr (32 - bitCount)) and ((-bitCount) shr 31)

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        // The new word mixes the oldest word with the newest one.
        t = t xor (t shl 1) xor v0 xor (v0 shl 4)
        v = t
        // The counter wraps silently on Int overflow.
        addend += 362437
        return t + addend
    }
}
