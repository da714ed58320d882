/*
 * A zero-argument function whose every invocation throws NullPointerException, so it never returns
 * a value.
 */
package unnamed

internal class ThrowingLoader<Key, Value> : Function0<Any?> {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
