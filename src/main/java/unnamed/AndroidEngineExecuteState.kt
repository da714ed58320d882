/*
 * invokeSuspend saves the incoming result in y, sets the sign bit of A, and calls z.W again with
 * null and this object.
 */
package unnamed

import java.net.HttpURLConnection

class sf(@JvmField val z: uf, fh: fh1?) : fh1(fh) {
    @JvmField
    var t: v04? = null
    @JvmField
    var u: bi1? = null
    @JvmField
    var v: tm3? = null
    @JvmField
    var w: p36? = null
    @JvmField
    var x: HttpURLConnection? = null
    @JvmField
    var y: Any? = null
    @JvmField
    var A: Int = 0
    override fun invokeSuspend(y: kotlin.Result<Any?>): Any? {
        this.y = y
        val a = A
        val int_min_value = Integer.MIN_VALUE
        // OR with Integer.MIN_VALUE only adds the top bit: A = 2 becomes 0x80000002, and repeating
        // it changes nothing.
        val a2 = a or int_min_value
        A = a2
        val result = z.W(null, this)
        return result
    }
}
