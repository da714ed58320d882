/*
 * A JobHolder that hands the cancellation cause, possibly null, to handler; isActive reads false
 * while isActiveInternal reads true.
 */
package unnamed

class InvokeOnCancellation(
  @JvmField val handler: (Throwable?) -> Unit
) : JobHolder() {
  override val isActive: Boolean
    get() = false
  override fun isActiveInternal(): Boolean = true
  override fun onCancelled(e: Throwable?) = handler(e)
}
