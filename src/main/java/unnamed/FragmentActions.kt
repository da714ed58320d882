package unnamed

import androidx.fragment.app.Fragment

/** Runs a screen's action for its fragment (the start screen's start button, the onboarding's and settings' privacy buttons). */
object FragmentActions {
    @JvmStatic
    fun run(fragment: Fragment, action: Function0<*>) {
        action.invoke()
    }

    /** Runs a screen's deferred step (settings' privacy button) while the fragment still has its context. */
    @JvmStatic
    fun runWithContext(fragment: Fragment, action: Runnable) {
        if (fragment.context != null) action.run()
    }
}
