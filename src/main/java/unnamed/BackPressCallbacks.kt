package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** System back for a screen: onBack runs while the screen's view lives. */
object BackPressCallbacks {
    fun add(fragment: Fragment, onBack: () -> Unit) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
    }
}
