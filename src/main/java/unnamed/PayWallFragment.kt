/*
 * Shows a subscription paywall with a weekly and a yearly plan, whose labels and selection marks
 * are fed from the view model's products and selectedId LiveData. The type string, taken from
 * setParams, decides how the view model starts, which shown-events reach the main activity and how
 * closing behaves. onCreateView builds the binding, onPaywallViewCreated starts the view model and
 * wires clicks and observers, and onDestroyView clears the binding again. Every view update goes
 * through runWithBinding, which skips and reports calls made without a binding, a view or a live
 * view lifecycle. The skip button, back press and the view model's close event all lead into
 * onCloseRequested.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject

class PayWallFragment : BasePaywallFragment() {

    /**
     * Non-null only from a successful onCreateView until onDestroyView; runWithBinding reads it on
     * every update, so code outside that window finds null and is skipped.
     */
    @JvmField
    var binding: PayWallBinding? = null

    /**
     * Set by onAttachHook through the app component; the viewModels delegate calls the factory
     * lambda on first access, so viewModel must not be touched before injection.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Stays empty until setParams supplies a TYPE entry; an empty or unknown value takes every
     * non-onboarding path below.
     */
    private var type = ""

    val viewModel: PayWallViewModel by viewModels { factory }

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun setParams(params: Map<String, Any?>) {
        this.params = params
        // A TYPE value that is not a String throws ClassCastException here; a missing key leaves
        // the previous type in place.
        params["TYPE"]?.let { type = it as String }
    }

    override fun shouldInterceptBack(): Boolean {
        // For both onboarding types the main activity decides, passing an empty first action and
        // onCloseRequested as the second; with no main activity nothing happens.
        if (type == "TYPE_ONBOARDING" || type == "TYPE_ONBOARDING_SPECIAL") {
            getMainActivity()?.onPaywallBackPressed({ }, { onCloseRequested() })
        } else {
            onCloseRequested()
        }
        // Returning true in every branch means the back press is always consumed by this screen.
        return true
    }

    override fun onPaywallViewCreated(view: View, bundle: Bundle?) {
        // Started before the observers are attached, so the first LiveData values seen by them
        // already reflect this type.
        viewModel.start(type)

        getMainActivity()?.onPaywallShown()
        // Only the plain onboarding type sends the extra event; TYPE_ONBOARDING_SPECIAL gets just
        // onPaywallShown.
        if (type == "TYPE_ONBOARDING") {
            getMainActivity()?.onOnboardingPaywallShown()
        }

        // Placeholder texts go in first, so the screen shows "-" prices until the products
        // observer fills them.
        updatePriceLabels()

        runWithBinding {
            skipBtn.setOnClickListener(SafeClickListener { onCloseRequested() })
            // Unlike the yearly plan, the weekly plan's click is handed to ActionDispatcher with
            // this fragment and 1 rather than to the view model directly.
            weeklyContainer.setOnClickListener(SafeClickListener { ActionDispatcher(this@PayWallFragment, 1).invoke() })
            yearlyContainer.setOnClickListener(SafeClickListener { viewModel.onSubscriptionSelected("subsyear") })
            btnCont.setOnClickListener(SafeClickListener { viewModel.tryProduct(requireActivity()) })
            restore.setOnClickListener(SafeClickListener { viewModel.restorePurchases(requireActivity()) })
        }

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // even though the view model lives on.
        viewModel.products.observe(viewLifecycleOwner) { updateSelectedPlan() }
        viewModel.selectedId.observe(viewLifecycleOwner) { updateSelectionIcons() }
        viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                // With the fragment detached, activity is null and the close request is dropped.
                PayWallViewModel.UiEvent.ClosePayWall -> activity?.runOnUiThread { onCloseRequested() }
            }
        }

        setToolbarVisible(false)
    }

    private fun onCloseRequested() {

        // The special onboarding type never gets the yearly offer; for every other type the
        // checker decides from the context and the view model's config.
        if (type != "TYPE_ONBOARDING_SPECIAL" &&
            YearlyOfferChecker.shouldShowYearlyOffer(getSafeContext(), viewModel.config)
        ) {

            // Keys from the right-hand map win on duplicates; for type TYPE_ONBOARDING the added
            // flag is true, for an empty type it is false.
            val map = params + mapOf(
                "OPEN_ONBOARDING_CONTINUATION_AFTER_CLOSE"
                        to (type == "TYPE_ONBOARDING")
            )

            // The offer takes the paywall's place, so closing it goes back to the screen below.
            viewModel.navigateReplace(
                NavigationCommand(
                    FragmentMapCreator(map),
                    true
                )
            )

        } else {

            val mainActivity = getMainActivity()
            if (mainActivity != null) {
                // A true result means the main activity has dealt with the close itself, so
                // neither first scan nor pop happens.
                if (mainActivity.handlePaywallClose()) {
                    return
                }
            }

            // Onboarding moves forward to the first scan; every other type, special onboarding
            // included, pops navigation back to its start.
            if (type == "TYPE_ONBOARDING") {
                startFirstScan()
            } else {
                NavigationViewModel.popToStart(viewModel)
            }

        }

    }

    companion object {

        const val DEFAULT_MODE = 0

        /** Read by the Java actions of this screen before they touch it. */
        const val SCREEN_ID = 0

        fun findItemById(
            productId: String,
            list: List<SubscriptionProduct>
        ): SubscriptionProduct? {
            // Returns the first product with a matching id, or null for an empty list or no match.
            return list.firstOrNull { it.productId == productId }
        }

    }

    /**
     * Resets every price-related label to its no-product state; used both at start and whenever
     * the product list is empty.
     */
    private fun updatePriceLabels() {
        runWithBinding {
            weeklyPrice.text = "-"
            yearlyPrice.text = "-"

            weeklySubtitle.setText(R.string.paywall_pay_immediately)
            yearlySubtitle.setText(R.string.paywall_pay_immediately)
            btnContText.setText(R.string.paywall_get_pro_now)

            billingBottomDescriptionText.text = getString(
                R.string.subscribing_grants_unlimited_entry_to_premium_features_week_no_trial,
                "-"
            )
        }
    }

    fun updateSelectedPlan() {
        // A null LiveData value is handled like an empty list, so the placeholders are restored.
        val products = viewModel.products.value ?: emptyList()
        if (products.isEmpty()) {
            updatePriceLabels()
            return
        }

        // Each plan shows its store price, and whether it starts with a free trial, as soon as the
        // products are there.
        runWithBinding {
            // A plan whose id is missing from the list keeps its previous price and subtitle.
            findItemById("subsweek", products)?.let {
                weeklyPrice.text = formatPrice(it)
                weeklySubtitle.setText(if (viewModel.hasImmediateInBestGroup(it)) R.string.paywall_start_free_trial else R.string.paywall_pay_immediately)
            }
            findItemById("subsyear", products)?.let {
                yearlyPrice.text = formatPrice(it)
                yearlySubtitle.setText(if (viewModel.hasImmediateInBestGroup(it)) R.string.paywall_start_free_trial else R.string.paywall_pay_immediately)
            }
        }

        // With no selection, or a selected id missing from the list, the other labels are left
        // unchanged.
        val selectedId = viewModel.selectedId.value ?: return
        val selectedProduct = products.firstOrNull { it.productId == selectedId } ?: return
        val productId = selectedProduct.productId

        runWithBinding {
            // Button text and billing text sit in separate runWithBinding calls, so an exception
            // while setting one does not stop the other.
            val trialAvailable = viewModel.hasImmediateInBestGroup(selectedProduct)
            btnContText.setText(
                if (trialAvailable) {
                    R.string.paywall_start_free_trial
                } else {
                    R.string.paywall_get_pro_now
                }
            )
        }

        runWithBinding {
            val trialAvailable = viewModel.hasImmediateInBestGroup(selectedProduct)
            val regularPrice = formatPrice(selectedProduct)
            // Chooses one of four texts by trial and plan; for example, a selected "subsyear"
            // without trial and price "€49.99" gives the year no-trial text filled with "€49.99".
            val premiumText = when {
                trialAvailable && productId == "subsweek" -> {
                    getString(
                        R.string.subscribing_grants_unlimited_entry_to_premium_features_week,
                        regularPrice
                    )
                }

                trialAvailable && productId == "subsyear" -> {
                    getString(
                        R.string.subscribing_grants_unlimited_entry_to_premium_features_year,
                        regularPrice
                    )
                }

                !trialAvailable && productId == "subsweek" -> {
                    getString(
                        R.string.subscribing_grants_unlimited_entry_to_premium_features_week_no_trial,
                        regularPrice
                    )
                }

                !trialAvailable && productId == "subsyear" -> {
                    getString(
                        R.string.subscribing_grants_unlimited_entry_to_premium_features_year_no_trial,
                        regularPrice
                    )
                }

                else -> {
                    // Any selected id other than the two plans falls back to the weekly with-trial
                    // text.
                    getString(
                        R.string.subscribing_grants_unlimited_entry_to_premium_features_week,
                        regularPrice
                    )
                }
            }

            billingBottomDescriptionText.text = premiumText
        }
    }

    fun updateSelectionIcons() {
        runWithBinding {
            // All four views are reset to the unselected look first, so with a null or unknown
            // selectedId nothing stays marked.
            weeklyContainer.setBackgroundResource(R.drawable.paywall_non_selected_option)
            yearlyContainer.setBackgroundResource(R.drawable.paywall_non_selected_option)
            weeklyContainerCheckbox.setImageResource(R.drawable.paywall_plan_not_selected_radio)
            yearlyContainerCheckbox.setImageResource(R.drawable.paywall_plan_not_selected_radio)
            // The selected plan is marked, and the button and billing text follow it.
            when (viewModel.selectedId.value) {
                "subsweek" -> {
                    weeklyContainer.setBackgroundResource(R.drawable.paywall_selected_option)
                    weeklyContainerCheckbox.setImageResource(R.drawable.paywall_plan_selected_radio)
                }
                "subsyear" -> {
                    yearlyContainer.setBackgroundResource(R.drawable.paywall_selected_option)
                    yearlyContainerCheckbox.setImageResource(R.drawable.paywall_plan_selected_radio)
                }
            }
        }
        // Called after the marks so that the button and billing texts match the new selection;
        // updateSelectedPlan returns early if products are empty.
        updateSelectedPlan()
    }

    private fun formatPrice(product: SubscriptionProduct): String {
        // A missing node or a blank formatted price, for example "  ", both give "-".
        val node = viewModel.findLatestNode(product)
        val formatted = node?.formattedPrice ?: ""
        return if (formatted.isBlank()) "-" else formatted
    }

    // Runs the block only while the binding and a live view lifecycle exist; failures and skips are logged and reported.
    private inline fun runWithBinding(block: PayWallBinding.() -> Unit) {
        // Any exception while reading the binding is logged and reported, then treated like a null
        // binding.
        val currentBinding = try {
            binding
        } catch (e: Exception) {
            Log.e("BaseFragment", "withBinding getter failed in " + PayWallFragment::class.java.simpleName, e)
            AnalyticsTracker.instance.logEvent(
                "binding_getter_error",
                mapOf(
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "error" to (e.message ?: "unknown"),
                    "error_type" to e.javaClass.simpleName,
                    "stackTrace" to Log.getStackTraceString(e)
                )
            )
            null
        }
        val viewPresent = view != null
        // Both the binding and the fragment's view must exist; otherwise the last branch logs and
        // reports which one was missing.
        if (currentBinding != null && viewPresent) {
            val state = try {
                viewLifecycleOwner.lifecycle.currentState
            } catch (e: Exception) {
                null
            }
            // A lifecycle that cannot be read (null) is skipped like a destroyed one and reported
            // as UNAVAILABLE; any other state, even INITIALIZED, runs the block.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // An exception thrown by the block is caught, so statements after the throwing
                    // one in the same block are skipped but the caller carries on.
                    currentBinding.block()
                } catch (e: Exception) {
                    Log.e("BaseFragment", "withBinding ERROR in " + PayWallFragment::class.java.simpleName, e)
                    AnalyticsTracker.instance.logEvent(
                        "binding_block_error",
                        mapOf(
                            "fragment" to PayWallFragment::class.java.simpleName,
                            "error" to (e.message ?: "unknown"),
                            "error_type" to e.javaClass.simpleName,
                            "stackTrace" to Log.getStackTraceString(e)
                        )
                    )
                }
            } else {
                // The "binding_null" field is fixed to "false" here because this branch is reached
                // only with a binding present.
                Log.w(
                    "BaseFragment",
                    "withBinding skipped (lifecycle destroyed) in " + PayWallFragment::class.java.simpleName
                )
                AnalyticsTracker.instance.logEvent(
                    "binding_update_skipped",
                    mapOf(
                        "fragment" to PayWallFragment::class.java.simpleName,
                        "binding_null" to "false",
                        "view_null" to (!viewPresent).toString(),
                        "lifecycle_state" to (state?.name ?: "UNAVAILABLE")
                    )
                )
            }
        } else {
            Log.w(
                "BaseFragment",
                "withBinding skipped (binding=" + (currentBinding != null) + ", viewPresent=" + viewPresent +
                        ") in " + PayWallFragment::class.java.simpleName
            )
            // The lifecycle state is read only when a view exists, giving "NO_VIEW" otherwise and
            // "UNAVAILABLE" if reading it fails.
            val lifecycleState = if (viewPresent) {
                try {
                    viewLifecycleOwner.lifecycle.currentState.name
                } catch (e: Exception) {
                    "UNAVAILABLE"
                }
            } else {
                "NO_VIEW"
            }
            AnalyticsTracker.instance.logEvent(
                "binding_update_skipped",
                mapOf(
                    "fragment" to PayWallFragment::class.java.simpleName,
                    "binding_null" to (currentBinding == null).toString(),
                    "view_null" to (!viewPresent).toString(),
                    "lifecycle_state" to lifecycleState
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Inflated without attaching, as Fragment views must be; the container only supplies
        // layout params.
        val view = inflater.inflate(R.layout.fragment_pay_wall, group, false)
        // Every required child is looked up; the last id tried names the missing view.
        var id = R.id.billingBottomDescriptionText
        // Each failed lookup jumps out of the labelled block with id still holding that view's id,
        // which the throw below then names.
        run bind@{
            val billingBottomDescriptionText = ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind
            id = R.id.btnCont
            val btnCont = ViewLookup.findChildViewById<LinearLayout>(id, view) ?: return@bind
            id = R.id.btnContText
            val btnContText = ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind
            id = R.id.featuresContainer
            // These views must exist for inflation to succeed, but only the looked-up values that
            // are named are passed into the binding.
            ViewLookup.findChildViewById<LinearLayout>(id, view) ?: return@bind
            id = R.id.infos
            ViewLookup.findChildViewById<LinearLayout>(id, view) ?: return@bind
            id = R.id.paywallScroll
            ViewLookup.findChildViewById<ScrollView>(id, view) ?: return@bind
            id = R.id.premiumAnimation
            ViewLookup.findChildViewById<LottieAnimationView>(id, view) ?: return@bind
            id = R.id.restore
            val restore = ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind
            id = R.id.skipBtn
            val skipBtn = ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind
            id = R.id.standardPriceSelector
            ViewLookup.findChildViewById<LinearLayout>(id, view) ?: return@bind
            id = R.id.title
            ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind
            id = R.id.weeklyContainer
            val weeklyContainer = ViewLookup.findChildViewById<LinearLayout>(id, view) ?: return@bind
            id = R.id.weeklyContainerCheckbox
            val weeklyContainerCheckbox = ViewLookup.findChildViewById<ImageView>(id, view) ?: return@bind
            id = R.id.weeklyPrice
            val weeklyPrice = ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind
            id = R.id.weeklySubtitle
            val weeklySubtitle = ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind
            id = R.id.yearlyContainer
            val yearlyContainer = ViewLookup.findChildViewById<LinearLayout>(id, view) ?: return@bind
            id = R.id.yearlyContainerCheckbox
            val yearlyContainerCheckbox = ViewLookup.findChildViewById<ImageView>(id, view) ?: return@bind
            id = R.id.yearlyPrice
            val yearlyPrice = ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind
            id = R.id.yearlySubtitle
            val yearlySubtitle = ViewLookup.findChildViewById<TextView>(id, view) ?: return@bind

            // The layout root has to be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = PayWallBinding(
                root,
                billingBottomDescriptionText,
                btnCont,
                btnContText,
                restore,
                skipBtn,
                weeklyContainer,
                weeklyContainerCheckbox,
                weeklyPrice,
                weeklySubtitle,
                yearlyContainer,
                yearlyContainerCheckbox,
                yearlyPrice,
                yearlySubtitle
            )
            // Returning from onCreateView here skips the throw below; it is reached only when
            // every lookup succeeded.
            return root
        }
        // Reached only through a return@bind, so getResourceName names the first missing child,
        // for example R.id.restore when that view is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the superclass call so that later runWithBinding calls find no binding and
        // skip instead of touching views of a destroyed hierarchy.
        binding = null
    }

}
