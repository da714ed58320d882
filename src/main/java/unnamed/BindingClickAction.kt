/*
 * A click on a view of Home's binding. Kind 1 is the notification hint's enable button: it asks
 * for the notification permission through the main activity that holds the binding's views.
 */
package unnamed

class BindingClickAction(private val binding: HomeBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> BindingContextAction(1, binding, binding.root.context).invoke()
        }
    }
}
