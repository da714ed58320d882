/*
 * Open base class exposing one Delegate as a public Java field.
 */
package unnamed

open class DelegateHolder(
    @JvmField val delegate: Delegate
)
