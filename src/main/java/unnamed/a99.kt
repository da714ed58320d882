/*
 * Hosts a view of type T. Setting factory builds the view at once and hands it to view. Setting
 * updateBlock makes update call the current block on that view, and the call is skipped while no
 * view exists.
 */
package unnamed

import android.content.Context
import android.view.View

class a99<T : View>(
    context: Context,
    parentReference: h91?,
    nest: nt5?
) : qj(context, parentReference, nest) {
    internal var typedView: T? = null

    var factory: ((Context) -> T)? = null
        set(value) {
            field = value
            if (value != null) {
                typedView = value(context)
                view = typedView
            }
        }

    override val subCompositionView: a0?
        get() = null

    override val viewRoot: View
        get() = this

    var updateBlock: (T) -> Unit = {}
        set(value) {
            field = value
            update = {
                typedView?.let { updateBlock(it) }
            }
        }
}
