package unnamed

import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/**
 * Per-fragment ad holders. register attaches a PreDrawListener to the fragment's view that marks
 * the holder's ad impressed once the view is shown, focused and resumed.
 */
object FragmentAdTracker {
    class AdHolder {
        class State {
            @JvmField var rendered = false
            @JvmField var impressed = false
        }

        @JvmField val state = State()
        @JvmField var status: String? = null
        @JvmField var listening = false
    }

    /** An interstitial request; currentState holds it while its completion runs. */
    class AdState(val data: Map<String, Any?> = emptyMap()) {
        @JvmField var started = false
    }

    @JvmField val currentState = ThreadLocal<AdState>()

    @JvmField val adStates: MutableMap<Fragment, AdHolder> = WeakHashMap()
    @JvmField val adHolders: MutableMap<Fragment, AdHolder> = WeakHashMap()

    @JvmStatic
    fun register(fragment: BaseFragment2, holders: Map<Fragment, AdHolder>) {
        val holder = holders[fragment] ?: return
        val view = fragment.view ?: return
        if (holder.listening || holder.state.impressed) return
        val listener = PreDrawListener(view.viewTreeObserver, view, holder, holders, fragment)
        view.viewTreeObserver.addOnPreDrawListener(listener)
        view.addOnAttachStateChangeListener(listener)
        holder.listening = true
    }

    /**
     * Passes a navigation on as the step after an interstitial; the screen it opens registers its
     * own holder when it shows.
     */
    @JvmStatic
    fun track(command: NavigationCommand): NavigationCommand = command

    /** The fragment shows the step of this ad request: its own earlier holder goes, and the request counts as started. */
    @JvmStatic
    fun attach(fragment: Fragment, state: AdState?) {
        adStates.remove(fragment)
        state?.started = true
    }

    /** A screen shows a result with its ad holder; the holder is marked impressed once the result is seen. */
    @JvmStatic
    fun track(fragment: BaseFragment2, holder: AdHolder) {
        adHolders[fragment] = holder
        register(fragment, adHolders)
    }
}
