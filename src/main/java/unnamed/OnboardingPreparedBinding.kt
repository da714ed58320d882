/*
 * Turns an inflated fragment_onboarding_prepared view into a binding holding its root and clean
 * button.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/** View binding of fragment_onboarding_prepared: the button that starts the cleaning. */
class OnboardingPreparedBinding(
    @JvmField val root: FrameLayout,
    @JvmField val cleanButton: TextView,
) {
    companion object {
        /**
         * Throws if the root is not a FrameLayout or the button id is absent.
         */
        @JvmStatic
        fun bind(view: View): OnboardingPreparedBinding = OnboardingPreparedBinding(
            view as FrameLayout,
            view.requireViewById(R.id.cleanButton),
        )
    }
}
