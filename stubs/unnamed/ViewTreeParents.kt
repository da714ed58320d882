/*
 * Stands in for the core library's view-tree parent lookup (newer than the core release pinned
 * here, whose views carry no disjoint-parent tag): a view's parent.
 */
package unnamed

import android.view.View
import android.view.ViewParent

fun View.getParentOrViewTreeDisjointParent(): ViewParent? = parent
