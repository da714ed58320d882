/*
 * Walks from a view up through parents, including disjoint view-tree parents, and returns the
 * first lifecycle owner tagged on any of them, or null once the chain ends.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R

fun findLifecycleOwner(view: View): LifecycleOwner? {
    var current: View? = view
    while (current != null) {
        val owner = current.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
        if (owner != null) {
            return owner
        }
        current = current.getParentOrViewTreeDisjointParent() as? View
    }
    return null
}
