package unnamed

import android.view.View
import com.peekandpop.shalskar.peekandpop.PeekController
import kotlin.jvm.internal.Ref

/**
 * The peek controller's listener: a peek hands the holder's controller, the pressed view and its
 * index to the holder's onPeek; a pop does nothing (onPop is always null).
 */
class PeekCallback(val holderRef: Ref.ObjectRef<PeekPopHelper.PeekHolder?>) : PeekController.OnGeneralActionListener {
    override fun onPeek(view: View, index: Int) {
        val holder = holderRef.element ?: return
        holder.onPeek(holder.peekAndPop, view, index)
    }

    override fun onPop(view: View, index: Int) {}
}
