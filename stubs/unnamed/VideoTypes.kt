// Stands in for the view binding library's R8-renamed lookup and missing-view failure that VideoCompressionAdapter calls.
package unnamed

import android.view.View

/** Stands in for the R8-renamed ViewBindings.findChildViewById of the view binding library. */
object sv2 {
    @JvmStatic
    fun b(id: Int, view: View): View? = view.findViewById(id)
}

/** Stands in for the failure the generated view bindings throw for a missing view. */
object MessageFailures {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
