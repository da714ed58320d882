/*
 * Returns group's first child. When getChildAt(0) yields null, it throws IndexOutOfBoundsException
 * reporting childCount.
 */
package unnamed

import android.view.View

import yads.f71

object ViewChildHelper {
    @JvmStatic
    fun requireFirstChild(group: f71): View {
        return group.getChildAt(0) ?: throw IndexOutOfBoundsException(
            "Index: 0, Size: ${group.childCount}"
        )
    }
}
