/*
 * Wraps a no-argument function so that each call is forwarded to it.
 */
package unnamed

class SupplierWrapper(val supplier: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = supplier.invoke()
}
