/*
 * Walks the user through one of six lists of onboarding and paywall steps, picked by a flow id
 * that comes from the params or from stored attribution and is clamped to 1..6. onCreateView
 * builds the flow, and showStep puts the current step's child fragment into the container. Every
 * child listener callback leads to advanceStep, which moves stepIndex on or ends the flow through
 * markOnboardingShown. While fragment state is saved, the pendingAdvance and pendingFinish flags
 * defer that work until onResume. Ending the flow writes a shared-preference flag and calls
 * startFirstScan.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.zenbevex.superapp.pro.R

class SubscriptionFlowFragment : BasePaywallFragment(),
    PaywallWeekTrialFragment.Listener,
    WeekYearPaywallFragment.Listener,
    PaywallOfferFragment.Listener,
    OnboardingNewGirlFragment.OnFinishListener,
    TrialLoaderFragment.Listener,
    OnboardingQuizFragment.OnQuizFinishListener,
    OnboardingScreen.Listener {

    /**
     * Set in onCreateView and cleared in onDestroyView; showStep does nothing while it is null.
     */
    private var binding: SubscriptionFlowBinding? = null

    /**
     * Position in flow.steps, saved in onSaveInstanceState and restored in onCreateView, so a
     * recreated fragment shows the same step.
     */
    private var stepIndex: Int = 0
    /**
     * Once true, markOnboardingShown and advanceStep return at once.
     */
    private var onboardingShown: Boolean = false
    /**
     * Set when showStep could not commit; onResume retries showStep, and advanceStep ignores
     * callbacks meanwhile.
     */
    private var pendingAdvance: Boolean = false
    /**
     * Set when ending the flow had to wait; onResume runs markOnboardingShown again.
     */
    private var pendingFinish: Boolean = false

    /**
     * Assigned in onCreateView, so flowArgs, showStep and advanceStep must not run before that.
     */
    private lateinit var flow: SubscriptionFlowAttribution.Flow

    /**
     * Recomputed from flow.id on every read.
     */
    val flowArgs: Map<String, Any?>
        get() = SubscriptionFlowAttribution.attributionParams(flow.id)

    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        setToolbarVisible(false)
        setBottomBarVisible(false)

        // After recreation the child fragment manager restores the child that was showing, so a
        // new step is committed only on a fresh start.
        if (savedInstanceState == null) {
            showStep()
        }
    }

    fun showStep() {
        val binding = this.binding ?: return
        // An index past the end ends the flow: in flow 1, whose only step is at index 0, stepIndex
        // 1 gives null here.
        val step = flow.steps.getOrNull(stepIndex) ?: run {
            markOnboardingShown()
            return
        }

        // Defer the step until fragment transactions can be committed.
        if (!isAdded || parentFragmentManager.isStateSaved || childFragmentManager.isStateSaved) {
            pendingAdvance = true
            return
        }

        val fragment: Fragment = when (step) {
            // Flow 1 navigates away to the older paywall without adding a child fragment, and it
            // does not mark the flow as shown.
            SubscriptionFlowAttribution.Step.LegacyOldFlow -> {
                getMainActivity()?.apply {
                    navigator.navigate(NavigationCommand(PaywallDestination(flowArgs), true))
                }
                return
            }

            SubscriptionFlowAttribution.Step.PaywallWeekTrial ->
                PaywallWeekTrialFragment().also { it.passFlowArgs() }

            SubscriptionFlowAttribution.Step.OnboardingInterface ->
                OnboardingScreen().also { it.passFlowArgs() }

            SubscriptionFlowAttribution.Step.OnboardingNewGirl ->
                OnboardingNewGirlFragment().also { it.passFlowArgs() }

            SubscriptionFlowAttribution.Step.OnboardingQuiz ->
                OnboardingQuizFragment().also { it.passFlowArgs() }

            SubscriptionFlowAttribution.Step.PaywallWeekYearNew ->
                WeekYearPaywallFragment().also { it.passFlowArgs() }

            // FirstScan shows nothing and ends the flow; in flow 2 it is the last step.
            SubscriptionFlowAttribution.Step.FirstScan -> {
                markOnboardingShown()
                return
            }

            SubscriptionFlowAttribution.Step.PaywallOfferNew ->
                PaywallOfferFragment().also { it.passFlowArgs() }

            is SubscriptionFlowAttribution.Step.TrialLoader ->
                TrialLoaderFragment().also {
                    // The trial loader gets the flow args plus its two resource ids; on a
                    // duplicate key the right-hand map wins.
                    it.params = flowArgs + mapOf(
                        "title_res" to step.titleRes,
                        "free_text_res" to step.freeTextRes,
                    )
                }
        }

        // Replaces any child already in the container with the new step.
        childFragmentManager.commit {
            replace(binding.container.id, fragment)
        }
    }

    fun markOnboardingShown() {
        // Several callbacks can end the flow, so only the first call has any effect.
        if (onboardingShown) return
        // Clears pendingAdvance so no step is shown after the flow has ended.
        pendingAdvance = false
        if (!isAdded || parentFragmentManager.isStateSaved || childFragmentManager.isStateSaved) {
            pendingFinish = true
            return
        }
        // Set before the preference write and startFirstScan, so a re-entrant call returns at the
        // first check.
        onboardingShown = true
        getSafeContext()
            .getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", true)
            .apply()
        startFirstScan()
    }

    fun advanceStep() {
        // Ignores callbacks after the end or while a step or the finish waits for onResume, so a
        // second tap during that time does not skip a step.
        if (onboardingShown) return
        if (pendingAdvance) return
        if (pendingFinish) return
        // stepIndex is incremented even when the flow ends. Example: flow 3 has lastIndex 4, so at
        // index 4 the new value 5 ends the flow, and at index 2 the new value 3 shows
        // PaywallWeekYearNew.
        val nextStepIndex = ++stepIndex
        if (nextStepIndex > flow.steps.lastIndex) {
            markOnboardingShown()
        } else {
            showStep()
        }
    }

    fun BasePaywallFragment.passFlowArgs() {
        setParams(flowArgs)
    }

    /**
     * Closing a paywall or starting a trial, plan or promo moves one step on in the same way; none
     * of these ends the flow directly.
     */
    override fun closePaywall() {
        advanceStep()
    }

    override fun startTrialClicked() {
        advanceStep()
    }

    override fun startWithPlanClicked() {
        advanceStep()
    }

    override fun startPromoClicked() {
        advanceStep()
    }

    fun closeQuiz() {
        advanceStep()
    }

    /**
     * Unlike the other callbacks, this one ends the whole flow at once.
     */
    fun onOnboardingFinished() {
        markOnboardingShown()
    }

    override fun onFinish() {
        advanceStep()
    }

    override fun onTrialClosed() {
        advanceStep()
    }

    override fun onQuizFinish() {
        advanceStep()
    }

    override fun onContinueClicked() {
        advanceStep()
    }

    /**
     * Back is always consumed and treated as moving one step on.
     */
    override fun shouldInterceptBack(): Boolean {
        advanceStep()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SubscriptionFlowBinding.inflate(inflater, container)
        // The key matches the one written in onSaveInstanceState; if it is missing, the current
        // index is kept.
        savedInstanceState?.let { stepIndex = it.getInt("subscription_flow_step_index", stepIndex) }

        // Reads the id as an Int, else parses its string form ("4" gives 4), else falls back to
        // the stored attribution; an unparsable string also falls back.
        val flowId = params["subscription_flow_id"] as? Int
            ?: params["subscription_flow_id"]?.toString()?.toIntOrNull()
            ?: SubscriptionFlowAttribution.loadAttribution(getSafeContext())

        // Out-of-range ids snap to the nearer bound (0 becomes 1, 9 becomes 6), so the else branch
        // below is never reached.
        val clampedFlowId = flowId.coerceIn(1, 6)
        flow = SubscriptionFlowAttribution.Flow(
            id = clampedFlowId,
            steps = when (clampedFlowId) {
                1 -> listOf(SubscriptionFlowAttribution.Step.LegacyOldFlow)
                2 -> listOf(
                    SubscriptionFlowAttribution.Step.PaywallWeekTrial,
                    SubscriptionFlowAttribution.Step.OnboardingInterface,
                    SubscriptionFlowAttribution.Step.TrialLoader(
                        titleRes = R.string.trial_loader_title,
                        freeTextRes = R.string.trial_loader_free
                    ),
                    SubscriptionFlowAttribution.Step.PaywallWeekYearNew,
                    SubscriptionFlowAttribution.Step.PaywallOfferNew,
                    SubscriptionFlowAttribution.Step.FirstScan,
                )
                // Flows 3 to 6 have no FirstScan step and end by running past their last index.
                3 -> listOf(
                    SubscriptionFlowAttribution.Step.PaywallWeekTrial,
                    SubscriptionFlowAttribution.Step.OnboardingNewGirl,
                    SubscriptionFlowAttribution.Step.TrialLoader(
                        titleRes = R.string.trial_loader_title,
                        freeTextRes = R.string.trial_loader_free
                    ),
                    SubscriptionFlowAttribution.Step.PaywallWeekYearNew,
                    SubscriptionFlowAttribution.Step.PaywallOfferNew,
                )
                4 -> listOf(
                    SubscriptionFlowAttribution.Step.OnboardingQuiz,
                    SubscriptionFlowAttribution.Step.TrialLoader(
                        titleRes = R.string.trial_loader_free_trial_period,
                        freeTextRes = R.string.trial_loader_available_now
                    ),
                    SubscriptionFlowAttribution.Step.PaywallWeekTrial,
                    SubscriptionFlowAttribution.Step.PaywallOfferNew,
                )
                5 -> listOf(
                    SubscriptionFlowAttribution.Step.OnboardingInterface,
                    SubscriptionFlowAttribution.Step.PaywallWeekTrial,
                    SubscriptionFlowAttribution.Step.OnboardingQuiz,
                    SubscriptionFlowAttribution.Step.TrialLoader(
                        titleRes = R.string.trial_loader_free_trial_period,
                        freeTextRes = R.string.trial_loader_available_now
                    ),
                    SubscriptionFlowAttribution.Step.PaywallWeekYearNew,
                    SubscriptionFlowAttribution.Step.PaywallOfferNew,
                )
                6 -> listOf(
                    SubscriptionFlowAttribution.Step.PaywallWeekTrial,
                    SubscriptionFlowAttribution.Step.OnboardingNewGirl,
                    SubscriptionFlowAttribution.Step.TrialLoader(
                        titleRes = R.string.trial_loader_title,
                        freeTextRes = R.string.trial_loader_free
                    ),
                    SubscriptionFlowAttribution.Step.PaywallWeekYearNew,
                    SubscriptionFlowAttribution.Step.OnboardingQuiz,
                    SubscriptionFlowAttribution.Step.PaywallOfferNew,
                )
                else -> emptyList()
            }
        )

        // binding was assigned just above.
        return checkNotNull(binding).root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super, under the same key that onCreateView reads.
        outState.putInt("subscription_flow_step_index", stepIndex)
    }

    override fun onDestroyView() {
        // Drops the deferred work tied to the old view; stepIndex stays, so a new view continues
        // from the same step.
        pendingAdvance = false
        pendingFinish = false
        super.onDestroyView()
        // Cleared after super.onDestroyView so the base class still sees its view while it tears
        // down.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A pending finish takes priority over a pending step. Each flag is cleared before its
        // retry, so a retry that is deferred again can set it afresh.
        if (pendingFinish) {
            pendingFinish = false
            markOnboardingShown()
            return
        }
        if (pendingAdvance) {
            pendingAdvance = false
            showStep()
        }
    }
}
