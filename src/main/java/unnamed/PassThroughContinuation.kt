/*
 * Keeps no state between calls. A success that carries null returns null rather than failing.
 */
package unnamed


import kotlin.Result
// Rethrows a failed result, otherwise passes its value through
class PassThroughContinuation : (Result<Any?>) -> Any? {
    override fun invoke(result: Result<Any?>): Any? = result.getOrThrow()
}
