package unnamed

import android.view.View

internal object AttributeResolver {
    /**
     * Returns the attribute source resource map of the view.
     */
    fun getAttributeResourceMap(view: View): Map<Int, Int> = view.attributeSourceResourceMap
}
