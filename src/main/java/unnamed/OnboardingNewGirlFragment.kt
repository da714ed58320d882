/*
 * Runs a three-step onboarding sequence. Each step shows an image, a title and either a
 * description or a features block, above a three-segment progress bar. onCreateView builds the
 * binding and onPaywallViewCreated wires the buttons and calls showStep. showStep starts an
 * animator that fills the current segment and posts a runnable that calls goNext after the same
 * duration. stepIndex is the shared state: goNext and back handling change it, while showStep,
 * updateProgress and the analytics helpers read it. Leaving the last step, or pressing back on the
 * first, goes through finishFlow.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.google.android.material.imageview.ShapeableImageView

class OnboardingNewGirlFragment : BasePaywallFragment() {

    /**
     * Back is always consumed, because both branches return true. From step 2, stepIndex goes from
     * 1 to 0 and showStep restarts step 1 with a fresh timer. On the first step, the flow ends
     * with reason "back".
     */
    override fun shouldInterceptBack(): Boolean {
        trackEvent("onboarding_new_girl_btn_back", "step" to currentStepKey())
        trackButtonClick("back")
        if (stepIndex > 0) {
            stepIndex -= 1
            showStep()
            return true
        }
        finishFlow(reason = "back")
        return true
    }

    /**
     * One onboarding page. A null descriptionRes means the features block is shown in place of the
     * description text.
     */
    data class Step(
        val imageRes: Int,
        val titleRes: Int,
        val descriptionRes: Int?,
    )

    /**
     * Set only when every required view is found in onCreateView, and cleared in onDestroyView.
     * Helpers that can run from posted callbacks return early while it is null.
     */
    private var binding: OnboardingNewGirlBinding? = null

    /**
     * List order is step order and its size bounds stepIndex. updateProgress draws only three
     * segments, one per entry here.
     */
    private val steps = listOf(
        Step(
            imageRes = R.drawable.paywall_pic_31,
            titleRes = R.string.onboarding_new_girl_01_title_1,
            descriptionRes = null,
        ),
        Step(
            imageRes = R.drawable.paywall_pic_32,
            titleRes = R.string.onboarding_new_girl_01_title_2,
            descriptionRes = R.string.onboarding_new_girl_01_description_2,
        ),
        Step(
            imageRes = R.drawable.paywall_pic_33,
            titleRes = R.string.onboarding_new_girl_01_title_3,
            descriptionRes = R.string.onboarding_new_girl_01_description_3,
        ),
    )

    /**
     * Zero-based index into steps. goNext and shouldInterceptBack keep it within
     * 0..steps.lastIndex.
     */
    private var stepIndex = 0
    /**
     * The fill animation for the current step, or null when none is running.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * The pending auto-advance posted on the root view. It is kept so it can be removed when the
     * step changes or the view is destroyed.
     */
    private var autoAdvanceRunnable: Runnable? = null

    companion object {
        const val START_INDEX = 0
        /**
         * Both the fill animation and the auto-advance delay use this value, so the segment
         * reaches full just as the timer moves on.
         */
        const val STEP_DURATION_MS = 5000L

        @JvmStatic
        fun trackEvent(name: String, vararg params: Pair<String, String>) {
            val tracker = AnalyticsTracker.instance
            val eventParams = mutableMapOf("screen" to "onboarding_new_girl")
            for (param in params) {
                eventParams[param.first] = param.second
            }
            tracker.logEvent(name, eventParams)
        }
    }

    /**
     * A parent fragment or host activity can implement this to take over the end of the flow; see
     * finishFlow.
     */
    interface OnFinishListener {
        fun onFinish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_new_girl, container, false)
        // Each required child is looked up in turn; the first missing id is reported below
        var missingId = R.id.bottomActionsContainer
        // A failed lookup leaves the lookup block with missingId still naming that id, so control
        // falls through to the error report. Success returns the root straight out of
        // onCreateView. Several views are only checked for presence and are not stored in the
        // binding.
        run lookup@{
            if ((ViewLookup.findChildViewById(missingId, view) as LinearLayout?) == null) return@lookup
            missingId = R.id.continueButton
            val continueButton = ViewLookup.findChildViewById(missingId, view) as FrameLayout? ?: return@lookup
            missingId = R.id.continueButtonText
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@lookup
            missingId = R.id.descriptionText
            val descriptionText = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.featureOneText
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@lookup
            missingId = R.id.featureThreeText
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@lookup
            missingId = R.id.featureTwoText
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@lookup
            missingId = R.id.featuresContainer
            val featuresContainer = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@lookup
            missingId = R.id.heroImage
            val heroImage = ViewLookup.findChildViewById(missingId, view) as ShapeableImageView? ?: return@lookup
            missingId = R.id.legalAndText
            if ((ViewLookup.findChildViewById(missingId, view) as TextView?) == null) return@lookup
            missingId = R.id.legalLinks
            if ((ViewLookup.findChildViewById(missingId, view) as LinearLayout?) == null) return@lookup
            missingId = R.id.privacyPolicy
            val privacyPolicy = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.progressContainer
            if ((ViewLookup.findChildViewById(missingId, view) as LinearLayout?) == null) return@lookup
            missingId = R.id.progressFillOne
            val progressFillOne = ViewLookup.findChildViewById<View>(missingId, view) ?: return@lookup
            missingId = R.id.progressFillThree
            val progressFillThree = ViewLookup.findChildViewById<View>(missingId, view) ?: return@lookup
            missingId = R.id.progressFillTwo
            val progressFillTwo = ViewLookup.findChildViewById<View>(missingId, view) ?: return@lookup
            missingId = R.id.progressTrackOne
            val progressTrackOne = ViewLookup.findChildViewById(missingId, view) as FrameLayout? ?: return@lookup
            missingId = R.id.progressTrackThree
            val progressTrackThree = ViewLookup.findChildViewById(missingId, view) as FrameLayout? ?: return@lookup
            missingId = R.id.progressTrackTwo
            val progressTrackTwo = ViewLookup.findChildViewById(missingId, view) as FrameLayout? ?: return@lookup
            missingId = R.id.termsOfService
            val termsOfService = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@lookup
            missingId = R.id.textContentContainer
            if ((ViewLookup.findChildViewById(missingId, view) as FrameLayout?) == null) return@lookup
            missingId = R.id.titleText
            val titleText = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@lookup
            // The cast requires the inflated layout's root to be a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = OnboardingNewGirlBinding(
                root,
                continueButton,
                descriptionText,
                featuresContainer,
                heroImage,
                privacyPolicy,
                progressFillOne,
                progressFillThree,
                progressFillTwo,
                progressTrackOne,
                progressTrackThree,
                progressTrackTwo,
                termsOfService,
                titleText,
            )
            return root
        }
        // Reports the first missing view by its resource name. The null return is reached only if
        // fail returns.
        ResourceErrors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onPaywallViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        getMainActivity()?.setStatusBarColor(R.color.color_background_secondary)
        getMainActivity()?.setNavigationBarColor(R.color.color_background_secondary)
        setBottomBarVisible(false)
        setToolbarVisible(false)
        trackEvent("onboarding_new_girl_open")
        // Converts 24dp to pixels, so a density of 3.0 gives a 72px radius on every corner.
        val cornerRadius = 24f * resources.displayMetrics.density
        checkNotNull(binding).heroImage.let { imageView ->
            imageView.shapeAppearanceModel = imageView.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(cornerRadius)
                .build()
        }
        val bindings = checkNotNull(binding)
        // Continue advances the same way the timer does, only with reason "continue".
        bindings.continueButton.setOnClickListener(SafeClickListener { goNext(reason = "continue") })
        bindings.privacyPolicy.setOnClickListener(SafeClickListener { PrivacyLinkInvoker(this, 1).invoke() })
        bindings.termsOfService.setOnClickListener(SafeClickListener { ActionCallable(this, 2).invoke() })
        // Shows the step at the current stepIndex, which is 0 on first creation. The field
        // outlives onDestroyView, so a recreated view resumes the same step.
        showStep()
    }

    override fun onDestroyView() {
        // The pending callback and the animator are stopped before the binding is cleared, so
        // neither can call goNext or updateProgress against a destroyed view.
        autoAdvanceRunnable?.let { runnable ->
            binding?.root?.removeCallbacks(runnable)
        }
        autoAdvanceRunnable = null
        cancelProgressAnimator()
        super.onDestroyView()
        binding = null
    }

    /**
     * One-based analytics key; for example, stepIndex 2 gives "step_3".
     */
    fun currentStepKey(): String = "step_${stepIndex + 1}"

    /**
     * Tries the parent fragment first, then the activity, as OnFinishListener. onFinish returns
     * Unit, which is non-null, so navigation to MainDestination with an empty map runs only when
     * neither one implements the listener.
     */
    fun finishFlow(reason: String) {
        trackEvent("onboarding_new_girl_finish", "reason" to reason, "step" to currentStepKey())
        ((parentFragment as? OnFinishListener) ?: (activity as? OnFinishListener))?.onFinish()
            ?: getMainActivity()?.navigator?.navigate(NavigationCommand(MainDestination(emptyMap()), true))
    }

    /**
     * The running fill is stopped first so it cannot keep redrawing the segment. With lastIndex 2,
     * stepIndex 1 moves to 2, while stepIndex 2 fills its segment fully and finishes with the
     * given reason.
     */
    fun goNext(reason: String) {
        cancelProgressAnimator()
        if (stepIndex < steps.lastIndex) {
            stepIndex += 1
            showStep()
        } else {
            updateProgress(1f)
            finishFlow(reason = reason)
        }
    }


    fun trackButtonClick(action: String) {
        AnalyticsTracker.instance.logEvent("onboard_btn_${action}", buildAnalyticsParams())
    }

    /**
     * Passes a fixed product name, the one-based step number as durationDays, the "subs_flow"
     * param as a string if present, and the step key.
     */
    fun buildAnalyticsParams(): LinkedHashMap<String, String> =
        PaywallTracker.productParams(
            productName = "New Girl",
            durationDays = stepIndex + 1,
            subsFlow = params["subs_flow"]?.toString(),
            "step" to currentStepKey(),
        )

    /**
     * Segments before the current step are full, those after it are empty, and the current one
     * shows progress clamped to 0..1. For example, stepIndex 1 with progress 0.4 gives fills of
     * 100%, 40% and 0% of each track's width.
     */
    fun updateProgress(progress: Float) {
        val bindings = binding ?: return
        val tracks = listOf(
            bindings.progressTrackOne,
            bindings.progressTrackTwo,
            bindings.progressTrackThree,
        )
        val fills = listOf(
            bindings.progressFillOne,
            bindings.progressFillTwo,
            bindings.progressFillThree,
        )
        tracks.forEachIndexed { index, track ->
            val fillProgress = when {
                index < stepIndex -> 1f
                index > stepIndex -> 0f
                else -> progress.coerceIn(0f, 1f)
            }
            val applyFill = {
                val params = fills[index].layoutParams
                params.width = (track.width * fillProgress).toInt()
                fills[index].layoutParams = params
            }
            // Before layout a track's width is 0, so the resize is posted to run after the track
            // has been measured. fillProgress is captured now, not at run time.
            if (track.width > 0) {
                applyFill.invoke()
            } else {
                track.post { applyFill.invoke() }
            }
        }
    }

    /**
     * Renders steps[stepIndex], logs it, resets the bar to empty, and restarts both the animator
     * and the auto-advance. Calling it again for the same step restarts that step's full duration.
     */
    fun showStep() {
        val bindings = binding ?: return
        val previousLayout = bindings.root
        val descriptionText = bindings.descriptionText
        val step = steps[stepIndex]
        trackEvent("onboarding_new_girl_step", "step" to currentStepKey())
        AnalyticsTracker.instance.logEvent("onboard_open", buildAnalyticsParams())
        bindings.heroImage.setImageResource(step.imageRes)
        bindings.titleText.setText(step.titleRes)
        val hasDescription = step.descriptionRes != null
        // INVISIBLE keeps each view's space in the layout, so swapping between description and
        // features does not move the surrounding content.
        bindings.featuresContainer.visibility = if (hasDescription) View.INVISIBLE else View.VISIBLE
        descriptionText.visibility = if (hasDescription) View.VISIBLE else View.INVISIBLE
        if (hasDescription) {
            // The non-null assertion rests on the hasDescription check just above.
            descriptionText.setText(step.descriptionRes!!)
        }
        updateProgress(0f)
        // The current segment fills over the step's time; the step then advances by itself.
        cancelProgressAnimator()
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = STEP_DURATION_MS
            addUpdateListener { updateProgress(it.animatedValue as Float) }
            start()
        }
        // Drops the previous step's callback so only one auto-advance is pending. Otherwise, after
        // back or continue, an older timer would fire and skip a step.
        autoAdvanceRunnable?.let { previousLayout.removeCallbacks(it) }
        autoAdvanceRunnable = Runnable { goNext(reason = "timer") }.also { runnable ->
            previousLayout.postDelayed(runnable, STEP_DURATION_MS)
        }
    }

    fun cancelProgressAnimator() {
        // Calling this with no animator does nothing, so showStep and goNext can call it
        // unconditionally. Clearing the field lets the next step create a fresh animator.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        progressAnimator = null
    }
}
