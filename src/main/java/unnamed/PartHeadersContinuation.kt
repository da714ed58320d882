/*
 * Continuation state for the suspending parsePartHeadersImpl in ktor's multipart code.
 * invokeSuspend stores the result, sets label2's top bit, and calls qp5.b with itself.
 */
package unnamed

import kotlin.coroutines.Continuation

@ft1(c = "io.ktor.http.cio.MultipartKt", f = "Multipart.kt", l = [113], m = "parsePartHeadersImpl")
class PartHeadersContinuation(dh: Continuation<Any?>?) : fh1(dh) {
    @JvmField
    var result2: Any? = null
    @JvmField
    var label2 = 0
    @JvmField
    var channel: vx0? = null

    override fun invokeSuspend(result2: kotlin.Result<Any?>): Any? {
        this.result2 = result2
        label2 = label2 or Integer.MIN_VALUE
        return qp5.b(null, this)
    }
}
