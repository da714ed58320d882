/*
 * Supplies a function object that takes no arguments and always returns null.
 */
package unnamed

object NullProvider : Function0<Any?> {
    override fun invoke(): Any? = null
}
