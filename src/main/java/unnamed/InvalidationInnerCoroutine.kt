/*
 * Passes the tracker and scope to qs8.a and returns its result unchanged.
 */
package unnamed

class InvalidationInnerCoroutine(val tracker: qs8) : suspend (xm8) -> Any? {

    override suspend fun invoke(scope: xm8): Any? = qs8.a(tracker, scope)
}
