/*
 * The general settings screen: it builds its binding by looking up each required view by hand,
 * hides the debug rows, and lets the user pick a delete mode (move to trash or delete
 * permanently), which is stored through StorageStats2 and shown as a pair of radio rows.
 * onAttachHook injects the factory, onInitViews builds the view model from it, onCreateView fills
 * binding and onDestroyView clears it. After creation, all view work goes through withViewBinding.
 * That helper runs its block only while the binding and a view lifecycle that is not destroyed
 * both exist, and it reports skips and exceptions to analytics instead of throwing.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject

class GeneralSettingsFragment : BaseFragment2() {

    /**
     * One entry of debugPaywallItems. Entries label themselves either through titleRes or through
     * a literal title plus a flowId, and screen receives the context to open the flow in.
     */
    data class DebugPaywallItem(
        @StringRes val titleRes: Int? = null,
        val title: String = "",
        val flowId: Int? = null,
        val screen: (Context) -> Unit
    )

    /**
     * Non-null only from a successful onCreateView until onDestroyView; stays null when a required
     * view is missing from the layout.
     */
    var binding: SettingsBinding? = null

    /**
     * Assigned in onInitViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: GeneralSettingsViewModel

    /**
     * Filled by appComponent.inject in onAttachHook, which must happen before onInitViews reads
     * it, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Requires the hosting activity's application to be App; any other Application type makes this
     * cast throw.
     */
    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun onInitViews() {
        // The provider is keyed to this fragment's viewModelStore, so the same
        // GeneralSettingsViewModel instance is returned for as long as that store lives.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[GeneralSettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_general_settings, container, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = R.id.backBtn
        // Each step sets missingId before its lookup, so the first null leaves the block with
        // missingId naming exactly that view. For example, if debugPushTitle is absent, the
        // message names R.id.debugPushTitle. Lookups whose result is discarded (content, the
        // status texts and the debug switches) still make the screen fail when those views are
        // absent.
        run {
            val backBtn = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.content
            ViewLookup.findChildViewById(missingId, view) as RelativeLayout? ?: return@run
            missingId = R.id.contentScrollView
            val contentScrollView = ViewLookup.findChildViewById(missingId, view) as ScrollView? ?: return@run
            missingId = R.id.debugAdsRow
            val debugAdsRow = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugAdsStatus
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugAdsSwitch
            ViewLookup.findChildViewById(missingId, view) as SwitchCompat? ?: return@run
            missingId = R.id.debugBlackFlowRow
            val debugBlackFlowRow = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugBlackFlowStatus
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugBlackFlowSwitch
            ViewLookup.findChildViewById(missingId, view) as SwitchCompat? ?: return@run
            missingId = R.id.debugCleaningProgressRow
            val debugCleaningProgressRow = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugCleaningProgressStatus
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugPaywallButtonsContainer
            val debugPaywallButtonsContainer = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugPaywallTitle
            val debugPaywallTitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugPremiumRow
            val debugPremiumRow = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugPremiumStatus
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugPremiumSwitch
            ViewLookup.findChildViewById(missingId, view) as SwitchCompat? ?: return@run
            missingId = R.id.debugPushButtonsContainer
            val debugPushButtonsContainer = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugPushLimitsRow
            val debugPushLimitsRow = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugPushLimitsStatus
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugPushLimitsSwitch
            ViewLookup.findChildViewById(missingId, view) as SwitchCompat? ?: return@run
            missingId = R.id.debugPushTitle
            val debugPushTitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugResetCleaningProgressBtn
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugSettingsContainer
            val debugSettingsContainer = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugSettingsTitle
            val debugSettingsTitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugUsefulActionPaywallGuardRow
            val debugUsefulActionPaywallGuardRow = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.debugUsefulActionPaywallGuardStatus
            ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.debugUsefulActionPaywallGuardSwitch
            ViewLookup.findChildViewById(missingId, view) as SwitchCompat? ?: return@run
            missingId = R.id.trashAddToTrashBtn
            val trashAddToTrashBtn = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.trashAddToTrashImg
            val trashAddToTrashImg = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.trashAddToTrashTitle
            val trashAddToTrashTitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.trashDeletePermanentlyBtn
            val trashDeletePermanentlyBtn = ViewLookup.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            missingId = R.id.trashDeletePermanentlyImg
            val trashDeletePermanentlyImg = ViewLookup.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.trashDeletePermanentlyTitle
            val trashDeletePermanentlyTitle = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.widgetProtectionStatus
            val widgetProtectionStatus = ViewLookup.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.widgetProtectionSwitch
            val widgetProtectionSwitch = ViewLookup.findChildViewById(missingId, view) as SwitchCompat? ?: return@run

            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            val root = view as FrameLayout
            // Arguments are positional, so their order must match the SettingsBinding constructor
            // parameter for parameter.
            binding = SettingsBinding(
                root,
                backBtn, contentScrollView, debugAdsRow, debugBlackFlowRow, debugCleaningProgressRow,
                debugPaywallButtonsContainer, debugPaywallTitle, debugPremiumRow, debugPushButtonsContainer,
                debugPushLimitsRow, debugPushTitle, debugSettingsContainer, debugSettingsTitle,
                debugUsefulActionPaywallGuardRow,
                trashAddToTrashBtn, trashAddToTrashImg, trashAddToTrashTitle,
                trashDeletePermanentlyBtn, trashDeletePermanentlyImg, trashDeletePermanentlyTitle,
                widgetProtectionStatus, widgetProtectionSwitch
            )
            return root
        }
        // Reached only when a lookup returned null. If fail returns, the fragment gets a null view
        // and binding stays null.
        ResourceErrors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later withViewBinding calls skip, and keeps the fragment from
        // holding views after its view is gone.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Both calls are skipped when getMainActivity() returns null.
        getMainActivity()?.setBottomNavigationVisible(true)
        getMainActivity()?.selectBottomTab(-1)

        withViewBinding {
            // Bottom padding is reapplied on every resume; when there is no live view, this is
            // only logged as skipped.
            applyBottomInsetPadding(null, contentScrollView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBarTheme(true)
        // Logged on each view creation, so returning to this screen from the back stack logs it
        // again.
        AnalyticsTracker.instance.logEvent("general_open")

        withViewBinding {
            backBtn.setOnClickListener(SafeClickListener {
                // When there is nothing to pop, the whole activity is closed instead. The system
                // back callback below uses the same rule.
                if (!findNavController().popBackStack()) {
                    requireActivity().finish()
                }
            })
            // Debug rows are hidden in this build; the trash rows pick the delete mode that the cleaners follow.
            hideDebugRows()
            // Draws the radio pair from the stored mode before any click, so the screen opens
            // showing the current choice.
            applyRadioState(requireContext(), this)
            trashAddToTrashBtn.setOnClickListener(SafeClickListener {
                // The mode is stored first and the rows are redrawn from storage, so the UI always
                // reflects what was saved. The selected row ends up disabled, so tapping it again
                // does nothing.
                StorageStats2.setDeleteMode(requireContext(), StorageStats2.DeleteMode.MoveToTrash)
                applyRadioState(requireContext(), this)
            })
            trashDeletePermanentlyBtn.setOnClickListener(SafeClickListener {
                StorageStats2.setDeleteMode(requireContext(), StorageStats2.DeleteMode.DeletePermanently)
                applyRadioState(requireContext(), this)
            })
        }

        // Registered with this fragment, so the system back press follows the same pop-or-finish
        // rule as backBtn.
        BackPressCallbacks.add(this) {
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Same padding step as in onResume, for callers outside the lifecycle; it does nothing visible
     * when the view is gone.
     */
    fun updateInsets() {
        withViewBinding {
            applyBottomInsetPadding(null, contentScrollView)
        }
    }

    // Runs the block only while the binding and a live view lifecycle exist; skips and failures are reported to analytics.
    private inline fun withViewBinding(block: SettingsBinding.() -> Unit) {
        // Any exception while reading the binding is logged as binding_getter_error and then
        // treated as if the binding were null.
        val currentBinding: SettingsBinding? = try {
            binding
        } catch (e: Exception) {
            ErrorLogger.log(BaseFragment2::class.java, "withBinding getter failed in ", "BaseFragment", e)
            val analytics = AnalyticsTracker.instance
            analytics.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to GeneralSettingsFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        // Fragment.view is null before onCreateView returns and after onDestroyView.
        val viewPresent = view != null
        var lifecycleState = "UNAVAILABLE"
        if (currentBinding != null && viewPresent) {
            var state: Lifecycle.State? = null
            try {
                // getViewLifecycleOwner throws when there is no view; in that case state stays
                // null and the block is skipped as if destroyed.
                state = viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
            }
            // Any state from INITIALIZED up to RESUMED counts as live, so the block can run during
            // onViewCreated.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // An exception here is logged and swallowed, so the screen does not crash, but
                    // the rest of the block after the throwing line does not run.
                    currentBinding.block()
                } catch (e: Exception) {
                    ErrorLogger.log(BaseFragment2::class.java, "withBinding ERROR in ", "BaseFragment", e)
                    val analytics = AnalyticsTracker.instance
                    analytics.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to GeneralSettingsFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // This branch is reached with a binding and a view present, so binding_null and
                // view_null are always "false" here. lifecycle_state is "DESTROYED", or
                // "UNAVAILABLE" when the state could not be read.
                WarningLogger.log(BaseFragment2::class.java, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment")
                val analytics = AnalyticsTracker.instance
                if (state != null) {
                    lifecycleState = state.name
                }
                analytics.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to GeneralSettingsFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to lifecycleState
                    )
                )
            }
        } else {
            // Reached when the binding or the view is missing. After onDestroyView both are null,
            // which gives binding_null "true", view_null "true" and lifecycle_state "NO_VIEW".
            WarningLogger.log(
                "withBinding skipped (binding=${currentBinding != null}, viewPresent=$viewPresent) in ",
                GeneralSettingsFragment::class.java.simpleName,
                "BaseFragment"
            )
            val analytics = AnalyticsTracker.instance
            val fragmentName = GeneralSettingsFragment::class.java.simpleName
            val bindingNull = (currentBinding == null).toString()
            val viewNull = (!viewPresent).toString()
            if (viewPresent) {
                try {
                    // When the view exists but the binding does not, the real lifecycle state name
                    // is reported. If reading it throws, the value stays "UNAVAILABLE".
                    lifecycleState = viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                }
            } else {
                lifecycleState = "NO_VIEW"
            }
            analytics.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to fragmentName,
                    "binding_null" to bindingNull,
                    "view_null" to viewNull,
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Fourteen entries: the first eight take their label from a string resource with no
         * flowId, and the last six use a literal title with flowId 1 to 6 matching their number.
         */
        @JvmField
        val debugPaywallItems = listOf(
            DebugPaywallItem(
                titleRes = R.string.debug_paywall_flow_all,
                screen = { context -> PaywallAllFlow(context) }
            ),
            DebugPaywallItem(
                titleRes = R.string.debug_paywall_week_trial,
                screen = { context -> PaywallWeekTrialFlow(context) }
            ),
            DebugPaywallItem(
                titleRes = R.string.debug_paywall_week_year_new,
                screen = { context -> PaywallWeekYearFlow(context) }
            ),
            DebugPaywallItem(
                titleRes = R.string.debug_paywall_offer_new,
                screen = { context -> PaywallOfferFlow(context) }
            ),
            DebugPaywallItem(
                titleRes = R.string.debug_onboarding_new_girl,
                screen = { context -> OnboardingNewGirlFlow(context) }
            ),
            DebugPaywallItem(
                titleRes = R.string.debug_trial_loader,
                screen = { context -> TrialLoaderFlow(context) }
            ),
            DebugPaywallItem(
                titleRes = R.string.debug_onboarding_quiz,
                screen = { context -> OnboardingQuizFlow(context) }
            ),
            DebugPaywallItem(
                titleRes = R.string.debug_onboarding_interface,
                screen = { context -> OnboardingInterfaceFlow(context) }
            ),
            DebugPaywallItem(
                title = "Subscription Flow 1",
                flowId = 1,
                screen = { context -> SubscriptionFlow1(context) }
            ),
            DebugPaywallItem(
                title = "Subscription Flow 2",
                flowId = 2,
                screen = { context -> SubscriptionFlow2(context) }
            ),
            DebugPaywallItem(
                title = "Subscription Flow 3",
                flowId = 3,
                screen = { context -> SubscriptionFlow3(context) }
            ),
            DebugPaywallItem(
                title = "Subscription Flow 4",
                flowId = 4,
                screen = { context -> SubscriptionFlow4(context) }
            ),
            DebugPaywallItem(
                title = "Subscription Flow 5",
                flowId = 5,
                screen = { context -> SubscriptionFlow5(context) }
            ),
            DebugPaywallItem(
                title = "Subscription Flow 6",
                flowId = 6,
                screen = { context -> SubscriptionFlow6(context) }
            )
        )

        /**
         * Hides twelve views: the debug rows, the two button containers, the settings container
         * and the three debug titles. It is called with the binding as receiver from inside
         * withViewBinding.
         */
        @JvmStatic
        fun SettingsBinding.hideDebugRows() {
            debugAdsRow.visibility = View.GONE
            debugBlackFlowRow.visibility = View.GONE
            debugPushLimitsRow.visibility = View.GONE
            debugCleaningProgressRow.visibility = View.GONE
            debugPremiumRow.visibility = View.GONE
            debugPushButtonsContainer.visibility = View.GONE
            debugSettingsContainer.visibility = View.GONE
            debugSettingsTitle.visibility = View.GONE
            debugPaywallButtonsContainer.visibility = View.GONE
            debugUsefulActionPaywallGuardRow.visibility = View.GONE

            debugPaywallTitle.visibility = View.GONE
            debugPushTitle.visibility = View.GONE
        }

        @JvmStatic
        fun applyRadioState(context: Context, binding: SettingsBinding) {
            val addSelected = binding.trashAddToTrashBtn
            val addSelectedRadio = binding.trashAddToTrashImg
            val addSelectedTitle = binding.trashAddToTrashTitle

            val deleteSelected = binding.trashDeletePermanentlyBtn
            val deleteSelectedRadio = binding.trashDeletePermanentlyImg
            val deleteSelectedTitle = binding.trashDeletePermanentlyTitle

            // The mode is read from storage on every call, not cached, so each redraw follows the
            // last saved value.
            when (StorageStats2.getDeleteMode(context)) {
                StorageStats2.DeleteMode.MoveToTrash -> {
                    addSelected.isEnabled = false
                    addSelectedRadio.setImageResource(R.drawable.settings_radio_btn_selected)
                    addSelectedTitle.setTextColor(context.getColor(R.color.white))
                    deleteSelected.isEnabled = true
                    deleteSelectedRadio.setImageResource(R.drawable.settings_radio_btn_not_selected)
                    deleteSelectedTitle.setTextColor(context.getColor(R.color.color_tabbar_content_non_active))
                }

                StorageStats2.DeleteMode.DeletePermanently -> {
                    addSelected.isEnabled = true
                    addSelectedRadio.setImageResource(R.drawable.settings_radio_btn_not_selected)
                    addSelectedTitle.setTextColor(context.getColor(R.color.color_tabbar_content_non_active))
                    deleteSelected.isEnabled = false
                    deleteSelectedRadio.setImageResource(R.drawable.settings_radio_btn_selected)
                    deleteSelectedTitle.setTextColor(context.getColor(R.color.white))
                }
            }
        }
    }
}
