/*
 * Walks a ViewGroup's children by index; remove steps the index back and deletes the child just
 * returned, so the next call goes on from the right child.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(val viewGroup: ViewGroup): MutableIterator<View> {

    var index = 0

    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        return viewGroup.getChildAt(index++) ?: MissingElementFailure.fail()
    }

    override fun remove() {
        viewGroup.removeViewAt(--index)
    }
}
