/*
 * Suspend-call frame that keeps flow, collector and result across suspension. On resume it stores
 * the result, sets the sign bit of label and calls fa3.o with itself.
 */
package unnamed

class FirstOrNullContinuation<T>(
    completion: dh1<Any?>?
) : fh1(completion) {
    var flow: jb3? = null
    var collector: cx6? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return fa3.o(null, null, this)
    }
}
