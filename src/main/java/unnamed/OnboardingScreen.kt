/*
 * Shows the onboarding interface layout and logs its opening, its buttons and its finish to
 * AnalyticsTracker, with each event carrying the current step. Back is consumed and finishes the
 * step the way continue does, with reason "back". Finishing hands off to a Listener parent
 * fragment or activity, and only when there is neither does it navigate to the main screen.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenbevex.superapp.pro.R

/**
 * The "Interface" onboarding step of the subscription flow: one screen that introduces the app.
 * Continue goes to the parent that implements Listener, otherwise to the main screen.
 */
class OnboardingScreen : BasePaywallFragment() {

    interface Listener {
        fun onContinueClicked()
    }

    class State {
        var currentStep: String = "step_1"
    }

    val state = State()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_onboarding_interface, container, false)
    }

    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        resetBarColors()
        setToolbarVisible(false)
        // Two events on each open: the screen's own event with the step, then onboard_open with
        // the product params.
        trackEvent("onboarding_interface_open", "step" to state.currentStep)
        AnalyticsTracker.instance.logEvent("onboard_open", buildAnalyticsParams())
        view.findViewById<FrameLayout>(R.id.continueButton)!!.setOnClickListener(SafeClickListener {
            DispatchInvoker(this, 3).invoke()
        })
        view.findViewById<TextView>(R.id.privacyPolicy)!!.setOnClickListener(SafeClickListener { ActionRunner4(this, 1).invoke() })
    }

    /** Back leaves the screen the same way as continue. */
    override fun shouldInterceptBack(): Boolean {
        trackAction("back")
        navigateTo("back")
        return true
    }

    fun trackAction(action: String) {
        AnalyticsTracker.instance.logEvent("onboard_btn_$action", buildAnalyticsParams())
    }

    fun trackStep(step: String) = trackAction(step)

    /**
     * Product params for "Interface" with 1, the subs_flow param as text (null when it is absent)
     * and the current step.
     */
    fun buildAnalyticsParams(): LinkedHashMap<String, String> =
        PaywallTracker.productParams("Interface", 1, params["subs_flow"]?.toString(), "step" to state.currentStep)

    fun navigateTo(reason: String) {
        trackEvent("onboarding_interface_finish", "reason" to reason)
        // The finish event is already logged, and the parent fragment is tried before the
        // activity.
        val listener = (parentFragment as? Listener) ?: (activity as? Listener)
        if (listener != null) {
            listener.onContinueClicked()
        } else {
            getMainActivity()?.navigator?.navigate(NavigationCommand(MainDestination(emptyMap()), true))
        }
    }

    companion object {
        @JvmStatic
        fun trackEvent(name: String, vararg params: Pair<String, String>) {
            // The screen tag goes in first, so a caller pair named "screen" replaces its value but
            // keeps its position.
            AnalyticsTracker.instance.logEvent(name, linkedMapOf("screen" to "onboarding_interface", *params))
        }
    }
}
