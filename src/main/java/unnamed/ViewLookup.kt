package unnamed

import android.view.View
import android.view.ViewGroup

object ViewLookup {
    /**
     * Finds the view with this id below root (root itself is not matched), as generated view
     * bindings do. Returns null when root has no children or no such view.
     */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, root: View): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}
