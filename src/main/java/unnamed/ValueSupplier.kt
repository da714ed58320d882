/*
 * A single-method interface that yields a SuppliedValue each time get is called.
 */
package unnamed

fun interface ValueSupplier {

    fun get(): SuppliedValue
}
