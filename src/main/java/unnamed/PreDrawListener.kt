/*
 * Watches a fragment's ad view before each draw and marks its session impressed once the view is
 * shown, has window focus and the fragment is RESUMED or later. It unregisters itself after that,
 * when the holder is replaced, the session is already impressed or the fragment's view changed,
 * and on detach, clearing holder.listening each time.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

class PreDrawListener(
    @JvmField val observer: ViewTreeObserver,
    @JvmField val view: View,
    @JvmField val holder: FragmentAdTracker.AdHolder,
    @JvmField val fragmentHolders: Map<Fragment, FragmentAdTracker.AdHolder>,
    @JvmField val fragment: BaseFragment2
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    override fun onPreDraw(): Boolean {
        val sessionState = holder.state
        // A replaced holder or an already impressed session means this listener is stale.
        if (fragmentHolders[fragment] === holder && !sessionState.impressed) {
            if (fragment.view === view) {
                if (
                    view.isShown &&
                    view.hasWindowFocus() &&
                    fragment.lifecycle.currentState >= Lifecycle.State.RESUMED
                ) {
                    sessionState.impressed = true
                    removeListeners()
                }
                // Returning true never cancels the draw; the listener only observes.
                return true
            }
        }

        removeListeners()
        return true
    }

    override fun onViewAttachedToWindow(view: View) {
        // no-op
    }

    override fun onViewDetachedFromWindow(view: View) {
        removeListeners()
    }

    fun removeListeners() {
        // Falls back to the view's current observer when the captured one is no longer alive.
        val actualObserver = if (observer.isAlive) observer else view.viewTreeObserver
        if (actualObserver.isAlive) {
            actualObserver.removeOnPreDrawListener(this)
        }
        view.removeOnAttachStateChangeListener(this)
        holder.listening = false
    }
}
