/*
 * Shows a three-step onboarding paywall in which each step has an image, a title and an optional
 * description, and a row of three dots marks the current step. onCreateView looks up every
 * required view and stores them in binding, which onPaywallViewCreated then uses to wire the
 * continue button and draw the first step. A back press moves currentStep one step backwards and
 * rebinds, or on the first step offers an exit dialog. Each step shown and each back press is
 * logged with the step number in the analytics parameters. binding is cleared in onDestroyView, so
 * the views can only be reached between those callbacks.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenbevex.superapp.pro.R

class PaywallOnboardingFragment : BasePaywallFragment() {

    /**
     * Holds the views found in onCreateView and is null before that and after onDestroyView;
     * bindStep and onPaywallViewCreated check it and log an error when it is null.
     */
    private var binding: PaywallOnboardingBinding? = null
    /**
     * Zero-based index into steps, which the analytics parameters report one-based.
     */
    var currentStep = START_INDEX

    /**
     * Only the first step has no description, so it shows the features list instead.
     */
    val steps = listOf(
        Step(R.drawable.pic_prem_1, R.string.paywall_onboarding_title_1, null),
        Step(
            imageRes = R.drawable.pic_prem_2,
            titleRes = R.string.paywall_onboarding_title_2,
            descriptionRes = R.string.paywall_onboarding_description_2
        ),
        Step(
            imageRes = R.drawable.pic_prem_3,
            titleRes = R.string.paywall_onboarding_title_3,
            descriptionRes = R.string.paywall_onboarding_description_3
        )
    )

    /**
     * Always returns true, so this fragment consumes every back press, either by going one step
     * back or by offering the exit dialog.
     */
    override fun shouldInterceptBack(): Boolean {
        trackButtonClick("back")
        // From index 1 or 2, back moves one step down and rebinds, which also logs onboard_open
        // again.
        if (currentStep > START_INDEX) {
            currentStep -= 1
            bindStep()
            return true
        }

        // On the first step the dialog gets an empty callback and one that finishes the activity;
        // when getMainActivity gives null no dialog appears, but the back press is still consumed.
        getMainActivity()?.showExitDialog({}, { requireActivity().finish() })

        return true
    }

    /**
     * Runs after onCreateView has set binding; if binding is still null, only an error is logged
     * and neither the button nor the first step is set up.
     */
    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        resetBarColors()
        setToolbarVisible(false)

        val binding = binding
        if (binding != null) {
            binding.continueButton.setOnClickListener(SafeClickListener { SwitchInvoker(this, 0).invoke() })
            bindStep()
        } else {
            ErrorLogger.log("Required value was null.")
        }
    }

    /**
     * The name is prefixed, so trackButtonClick("back") logs onboard_btn_back with the parameters
     * of the current step.
     */
    fun trackButtonClick(buttonName: String) {
        AnalyticsTracker.instance.logEvent("onboard_btn_$buttonName", buildAnalyticsParams())
    }

    fun buildAnalyticsParams(): LinkedHashMap<String, String> {
        // The step is sent one-based, so currentStep 0 reports 1, and subs_flow is null when
        // params lacks it.
        return PaywallTracker.productParams("Old Girl", currentStep + 1, params["subs_flow"]?.toString())
    }

    /**
     * Stores the shown flag with apply, which writes it asynchronously, then navigates to the
     * paywall destination with the same params.
     */
    fun markOnboardingShown() {
        val context = getSafeContext()
        val preferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        preferences.edit()
            .putBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", true)
            .apply()

        val mainActivity = getMainActivity()
        mainActivity?.navigator?.navigate(NavigationCommand(PaywallDestination(params), true))
    }

    fun bindStep() {
        // Throws if currentStep is outside 0..2; shouldInterceptBack only decrements while the
        // step is above 0.
        val step = steps[currentStep]
        // The open event is logged before the binding check, so it is sent even when the views are
        // gone.
        AnalyticsTracker.instance.logEvent("onboard_open", buildAnalyticsParams())
        val binding = binding ?: run {
            ErrorLogger.log("Required value was null.")
            return
        }

        val descriptionText = binding.descriptionText
        binding.backgroundImage.setImageResource(step.imageRes)
        binding.titleText.setText(step.titleRes)

        val descriptionRes = step.descriptionRes
        // Features list and description exclude each other: step 0 shows the features, while steps
        // 1 and 2 make the features INVISIBLE, which keeps their space; the description is GONE
        // when absent.
        binding.featuresContainer.visibility =
            if (descriptionRes == null) View.VISIBLE else View.INVISIBLE

        descriptionText.visibility = if (descriptionRes == null) View.GONE else View.VISIBLE
        if (descriptionRes != null) {
            descriptionText.setText(descriptionRes)
        }

        // Exactly one dot is active, so for currentStep 1 only indicatorTwo gets the active
        // drawable.
        binding.indicatorOne.setBackgroundResource(
            if (currentStep == START_INDEX) R.drawable.paywall_onboarding_dot_active
            else R.drawable.paywall_onboarding_dot_inactive
        )
        binding.indicatorTwo.setBackgroundResource(
            if (currentStep == 1) R.drawable.paywall_onboarding_dot_active
            else R.drawable.paywall_onboarding_dot_inactive
        )
        binding.indicatorThree.setBackgroundResource(
            if (currentStep == 2) R.drawable.paywall_onboarding_dot_active
            else R.drawable.paywall_onboarding_dot_inactive
        )
    }

    /**
     * Finds each required child in turn and records its id in i, so the first missing view stops
     * the search and its resource name goes into the error.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_paywall_onboarding, container, false)
        // i tracks the id of the view being looked up, for the error message
        var i = R.id.backgroundImage
        val backgroundImage = ViewLookup.findChildViewById(i, view) as ImageView?
        if (backgroundImage != null) {
            i = R.id.bottomScrim
            val bottomScrim = ViewLookup.findChildViewById<View>(i, view)
            if (bottomScrim != null) {
                i = R.id.contentContainer
                val contentContainer = ViewLookup.findChildViewById(i, view) as LinearLayout?
                if (contentContainer != null) {
                    i = R.id.continueButton
                    val continueButton = ViewLookup.findChildViewById(i, view) as FrameLayout?
                    if (continueButton != null) {
                        i = R.id.continueButtonText
                        val continueButtonText = ViewLookup.findChildViewById(i, view) as TextView?
                        if (continueButtonText != null) {
                            i = R.id.descriptionContainer
                            val descriptionContainer = ViewLookup.findChildViewById(i, view) as FrameLayout?
                            if (descriptionContainer != null) {
                                i = R.id.descriptionText
                                val descriptionText = ViewLookup.findChildViewById(i, view) as TextView?
                                if (descriptionText != null) {
                                    i = R.id.featuresContainer
                                    val featuresContainer = ViewLookup.findChildViewById(i, view) as LinearLayout?
                                    if (featuresContainer != null) {
                                        i = R.id.indicatorContainer
                                        val indicatorContainer = ViewLookup.findChildViewById(i, view) as LinearLayout?
                                        if (indicatorContainer != null) {
                                            i = R.id.indicatorOne
                                            val indicatorOne = ViewLookup.findChildViewById<View>(i, view)
                                            if (indicatorOne != null) {
                                                i = R.id.indicatorThree
                                                val indicatorThree = ViewLookup.findChildViewById<View>(i, view)
                                                if (indicatorThree != null) {
                                                    i = R.id.indicatorTwo
                                                    val indicatorTwo = ViewLookup.findChildViewById<View>(i, view)
                                                    if (indicatorTwo != null) {
                                                        i = R.id.onboardingScroll
                                                        val onboardingScroll =
                                                            ViewLookup.findChildViewById(i, view) as ScrollView?
                                                        if (onboardingScroll != null) {
                                                            i = R.id.titleText
                                                            val titleText =
                                                                ViewLookup.findChildViewById(i, view) as TextView?
                                                            if (titleText != null) {
                                                                // contentContainer, continueButtonText,
                                                                // descriptionContainer, indicatorContainer and
                                                                // onboardingScroll must exist but are not kept, and
                                                                // the cast throws if the root is not a
                                                                // ConstraintLayout.
                                                                this.binding =
                                                                    PaywallOnboardingBinding(
                                                                        view as ConstraintLayout,
                                                                        backgroundImage,
                                                                        bottomScrim,
                                                                        continueButton,
                                                                        descriptionText,
                                                                        featuresContainer,
                                                                        indicatorOne,
                                                                        indicatorThree,
                                                                        indicatorTwo,
                                                                        titleText
                                                                    )
                                                                return view
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // i still holds the id that failed, for example R.id.titleText when only that view is
        // missing.
        val missingId = view.resources.getResourceName(i)
        ResourceErrors.fail("Missing required view with ID: $missingId")
        // Reached only if ResourceErrors.fail returns normally.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that the fragment does not hold the destroyed views; a
        // later bindStep only logs an error.
        binding = null
    }

    /**
     * One onboarding page, where a null descriptionRes makes bindStep show the features list
     * instead.
     */
    data class Step(
        @DrawableRes val imageRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int?,
    )

    companion object {
        /**
         * First step index, and the step on which back opens the exit dialog.
         */
        const val START_INDEX = 0
    }
}
