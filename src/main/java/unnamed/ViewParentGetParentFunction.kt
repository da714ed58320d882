/*
 * A function that steps from a view parent to its own parent, giving null at the root; GET_PARENT
 * is a shared instance.
 */
package unnamed

import android.view.ViewParent

class ViewParentGetParentFunction : Function1<ViewParent, ViewParent?> {
    override fun invoke(viewParent: ViewParent): ViewParent? = viewParent.parent

    companion object {
        val GET_PARENT: ViewParentGetParentFunction = ViewParentGetParentFunction()
    }
}
