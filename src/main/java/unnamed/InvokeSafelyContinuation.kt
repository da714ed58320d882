/*
 * Suspend-call frame that keeps an exception and a result across suspension. On resume it stores
 * the result, sets the sign bit of label and calls r91.a with itself.
 */
package unnamed

class InvokeSafelyContinuation<T>(
    completion: dh1<Any?>?
) : fh1(completion) {
    var exception: Throwable? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return r91.a(null, null, null, this)
    }
}
