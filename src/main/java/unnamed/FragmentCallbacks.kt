package unnamed

import androidx.fragment.app.Fragment

/** Runs a screen's step only while the fragment still has its view. */
object FragmentCallbacks {
    fun execute(fragment: Fragment, action: () -> Unit) {
        if (fragment.isAdded && fragment.view != null) action()
    }
}
