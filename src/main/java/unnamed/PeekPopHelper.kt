/*
 * Keeps a weak map from views to PeekHolder entries for a fragment, each pairing a PeekAndPop
 * controller with an onPeek callback. attachPeek hands a view and its callback to
 * PeekViewInstaller. releaseAll walks every holder, cancels and clears each of its controller's
 * timers, detaches the peek view and removes the entry. The map holds views weakly, so an entry
 * can also vanish once its view is no longer strongly referenced elsewhere.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.peekandpop.shalskar.peekandpop.PeekController as PeekAndPop
import com.zenbevex.superapp.pro.R
import java.util.Timer
import java.util.WeakHashMap

class PeekPopHelper(@JvmField val fragment: Fragment) {
    @JvmField val peekLayoutId: Int = R.layout.peek_view
    @JvmField val holders: WeakHashMap<View, PeekHolder> = WeakHashMap()

    // Cancels all pending timers and drops every holder.
    fun releaseAll() {
        val iterator = holders.entries.iterator()
        while (iterator.hasNext()) {
            val peekAndPop: PeekAndPop = iterator.next().value.peekAndPop
            var i = 0
            while (i < peekAndPop.timers.size) {
                val timer: Timer? = peekAndPop.timers[i].timer
                if (timer != null) {
                    timer.cancel()
                    // Clearing the slot after cancel means a later pass skips this timer instead
                    // of cancelling it again.
                    peekAndPop.timers[i].timer = null
                }
                i++
            }
            peekAndPop.peekView = null
            // Removing through the iterator lets the map shrink during the walk without a
            // ConcurrentModificationException.
            iterator.remove()
        }
    }

    class PeekHolder(
        val peekAndPop: PeekAndPop,
        @JvmField var onPeek: Function3<in PeekAndPop, in View, in Int, Unit>,
    ) {
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is PeekHolder) {
                false
            } else if (this.peekAndPop !== other.peekAndPop) {
                false
            } else {
                this.onPeek == other.onPeek
            }
        }

        // The trailing factor stands for onPop, which is always null.
        override fun hashCode(): Int {
            return (31 * this.peekAndPop.hashCode() + this.onPeek.hashCode()) * 31
        }

        override fun toString(): String {
            val b = this.onPeek
            return "Holder(peekAndPop=" + this.peekAndPop + ", onPeek=" + b + ", onPop=" + null + ")"
        }
    }

    companion object {
        @JvmStatic
        fun attachPeek(
            helper: PeekPopHelper,
            v: View,
            onPeek: Function3<in PeekAndPop, in View, in Int, Unit>,
        ) {
            PeekViewInstaller(helper, v, onPeek) { it }.invoke()
        }
    }
}
