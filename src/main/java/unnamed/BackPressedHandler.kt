package unnamed

import androidx.activity.OnBackPressedCallback

/** Takes the back press while it is registered, so back does nothing (BindingTask kind 1). */
class BackPressedHandler : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}
