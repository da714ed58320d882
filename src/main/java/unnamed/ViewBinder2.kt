/*
 * Singleton that hands a root view to ViewBinderHelper for binding.
 */
package unnamed

import android.view.View

object ViewBinder2 {
    fun bindView(root: View, adSpec: BindingSpec) {
        ViewBinderHelper.bind(root)
    }
}
