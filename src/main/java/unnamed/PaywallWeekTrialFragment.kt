/*
 * Shows a weekly-plan paywall with a free trial and passes the back, trial, restore and legal-link
 * actions to PaywallWeekTrialViewModel. onCreateView builds the binding by looking up each child.
 * onPaywallViewCreated then copies the screen params into the view model and registers its
 * listeners, once per view model, and on every view creation it wires the clicks and observes the
 * three LiveData streams. The view model comes from an injected factory, so onAttachHook must run
 * before viewModel is read.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class PaywallWeekTrialFragment : BasePaywallFragment() {

    /**
     * Set by onCreateView and cleared in onDestroyView. While it is null, updateProgress returns
     * early and onPaywallViewCreated calls ResourceErrors.fail.
     */
    var binding: PaywallWeekTrialBinding? = null
    /**
     * The ticker most recently posted to the progress track. It is kept so that the next
     * updateProgress call or onDestroyView can remove it before it runs.
     */
    var progressRunnable: ProgressTicker? = null
    var progressAnimator: ValueAnimator? = null

    /**
     * Created on the first read of viewModel and kept in this fragment's ViewModelStore, so it
     * outlives a recreated view.
     */
    val viewModelLazy: ViewModelLazy<PaywallWeekTrialViewModel>
    val viewModel: PaywallWeekTrialViewModel
        get() = viewModelLazy.value

    init {
        // The lambda reads viewModelFactory only when it is invoked, so the lateinit factory must
        // be injected before the first access to viewModel.
        val factoryProducer: () -> ViewModelProvider.Factory = { viewModelFactory }
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // The owner is resolved once, on first use
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        // Uses the owner's default creation extras when the owner has a default factory, and
        // CreationExtras.Empty otherwise.
        val extrasProducer: () -> CreationExtras = {
            val storeOwner = owner.value
            val factoryOwner = if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner else null
            factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        viewModelLazy = ViewModelLazy(
            PaywallWeekTrialViewModel::class,
            { owner.value.viewModelStore },
            factoryProducer,
            extrasProducer
        )
    }

    /**
     * Set by the inject call in onAttachHook; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttachHook() {
        requireActivity().application.let {
            (it as App).appComponent.inject(this)
        }
    }

    /**
     * Always returns true, so the back press is never passed on. Only when _emitGuard is unset and
     * launchTracker reports no active attempt does it log a back click and emit FinishStep;
     * otherwise the press does nothing.
     */
    override fun shouldInterceptBack(): Boolean {
        if (!viewModel._emitGuard && !viewModel.config.launchTracker.hasActiveAttempt()) {
            viewModel.trackButtonClick("back")
            viewModel.emitUiEvent(PaywallWeekTrialViewModel.PaywallUiEvent.FinishStep)
        }
        return true
    }

    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = viewModel
        // Each param is converted to a string, or is null when its key is absent.
        val productId = params["subs_flow"]?.toString()
        val offerId = params["paywall_counter"]?.toString()
        val source = params["succes_counter"]?.toString()
        val config = state.config

        // skipped lives on the view model, so this setup runs once per view model even when the
        // view is recreated, and the listeners are not added twice.
        if (!state.skipped) {
            state.skipped = true
            state.productId = productId
            state.offerId = offerId
            state.source = source
            val productsFlow = ProductsUpdateHandler(state)
            config.productsVersion.addListener(productsFlow)
            config.purchaseListener = NavigatorListener(state)
            state.checkTrialAvailability()
        }
        resetBarColors()
        setToolbarVisible(false)
        // Requires onCreateView to have built the binding first.
        val binding = binding
        if (binding != null) {
            binding.closeButton.setOnClickListener(SafeClickListener { onBackPressed() })
            binding.restore.setOnClickListener(SafeClickListener { restorePurchases() })
            binding.continueButton.setOnClickListener(SafeClickListener { startTrial() })
            binding.privacyPolicy.setOnClickListener(SafeClickListener {
                viewModel.trackButtonClick("privacy")
                getMainActivity()?.showPrivacyPolicyScreen()
            })
            binding.termsOfService.setOnClickListener(SafeClickListener {
                viewModel.trackButtonClick("tos")
                getMainActivity()?.showTermsOfServiceScreen()
            })

            // Observing with viewLifecycleOwner drops these observers when the view is destroyed,
            // so each new view registers fresh ones and they do not stack up.
            val yearlyObserver = TrialObserver(this)
            state.trialData.observe(viewLifecycleOwner, yearlyObserver)

            val premiumObserver = PremiumObserver(this)
            state.premiumSignalData.observe(viewLifecycleOwner, premiumObserver)

            val uiEventObserver = UiEventObserver(this)
            state.uiEventData.observe(viewLifecycleOwner, uiEventObserver)
            return
        } else {
            ResourceErrors.fail("Required value was null.")
        }
    }

    /** Starts the weekly plan with its free trial; nothing while a purchase is open or the step has ended. */
    fun startTrial() {
        // Returns silently while trialData has no value yet.
        val product = viewModel.trialData.value ?: return
        if (viewModel._emitGuard || viewModel.config.launchTracker.hasActiveAttempt()) return
        viewModel.trackButtonClick("get")
        viewModel.config.purchase(product, requireActivity())
    }

    /**
     * Uses the same guard as startTrial, so nothing is logged or started while _emitGuard is set
     * or an attempt is active.
     */
    fun restorePurchases() {
        if (viewModel._emitGuard || viewModel.config.launchTracker.hasActiveAttempt()) return
        viewModel.trackButtonClick("restore")
        viewModel.config.restore(requireActivity())
    }

    /**
     * The main activity gets the first chance to handle the close. Only when there is no main
     * activity, or it returns false, does the view model pop back to the start.
     */
    fun closeIfNeeded() {
        val mainActivity = getMainActivity()
        if (mainActivity != null) {
            if (mainActivity.handlePaywallClose()) {
                return
            }
        }
        NavigationViewModel.popToStart(viewModel)
    }

    /**
     * Clamps progress to 0.3..1 and maps it to step = (1 - position) / 0.7, so step is 0 at full
     * progress and 1 at 0.3 or below. Below step 0.5 the color blends redColor toward yellowColor,
     * and from 0.5 up it blends yellowColor toward greenColor. Example: progress 0.65 gives step
     * 0.5, which yields yellowColor, a photos badge of 1013 - 355 = 658, files of 20.75 shown as
     * 21GB, and a percent of 65.
     */
    fun updateProgress(progress: Float) {
        val binding = binding ?: return
        val percentText = binding.percentValue
        val position = progress.coerceIn(0.3f, 1.0f)
        val step = (1.0f - position) / 0.7f
        val redColor = -1434594
        val yellowColor = -1914553
        val greenColor = -15948691
        val color = if (step < 0.5f) {
            val fraction = step / 0.5f
            ArgbEvaluator().evaluate(fraction, redColor, yellowColor) as Int
        } else {
            val fraction = (step - 0.5f) / 0.5f
            ArgbEvaluator().evaluate(fraction, yellowColor, greenColor) as Int
        }
        val priceValue = 1013.0f - 710.0f * step
        binding.photosBadge.text = priceValue.roundToInt().toString()
        val gbValue = 32.0f - 22.5f * step
        // Values below 10 keep one decimal with a comma. At step 1 the value is 9.5, which
        // Locale.ENGLISH formats as 9.5 and the code shows as 9,5GB.
        binding.filesBadge.text = if (gbValue >= 10.0f) {
            "${gbValue.roundToInt()}GB"
        } else {
            String.format(Locale.ENGLISH, "%.1f", gbValue).replace(".", ",") + "GB"
        }
        // Works out to position times 100.
        val percentValue = 100.0f - 70.0f * step
        percentText.text = percentValue.roundToInt().toString()
        percentText.setTextColor(color)
        val progressFill = binding.progressFill
        val drawable = GradientDrawable()
        drawable.cornerRadius = resources.getDimension(R.dimen.paywall_week_trial_progress_radius)
        drawable.setColor(color)
        progressFill.background = drawable
        // Removes the previous pending ticker so that only the latest position is applied.
        progressRunnable?.let { binding.progressTrack.removeCallbacks(it) }
        progressRunnable = ProgressTicker(this, binding, position)
        binding.progressTrack.post(progressRunnable)
    }

    /**
     * The price comes from the node that TreeUtils2.findLatestNode picks from trialData. A dash is
     * shown when there is no data or the price is empty, and the first price is always $0.00.
     */
    fun bindPrice(info: PaywallWeekTrialBinding?) {
        val binding = info ?: return
        val trialInfo = viewModel.trialData.value
        val yearlyProduct = trialInfo?.let { TreeUtils2.findLatestNode(it) }
        var yearlyPrice = yearlyProduct?.formattedPrice ?: ""
        if (TextUtils.isEmpty(yearlyPrice)) {
            yearlyPrice = "-"
        }
        binding.priceDescription.text = getString(R.string.paywall_week_trial_price_description, yearlyPrice)
        binding.firstPrice.text = "$0.00"
        binding.weeklyPrice.text = yearlyPrice
    }

    /**
     * missingId is set before each lookup, so a failure names the first absent child. Some
     * children are only checked for presence and are not kept in the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_paywall_week_trial, parent, false)
        var missingId = R.id.bottomActionsContainer
        // Every required child is looked up in layout order; the first missing one is reported
        val created = run {
            ViewLookup.findChildViewById(missingId, root) as LinearLayout? ?: return@run null
            missingId = R.id.closeButton
            val closeButton = ViewLookup.findChildViewById(missingId, root) as ImageButton? ?: return@run null
            missingId = R.id.continueButton
            val continueButton = ViewLookup.findChildViewById(missingId, root) as LinearLayout? ?: return@run null
            missingId = R.id.dueDateText
            val dueDateText = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.filesBadge
            val filesBadge = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.firstLabel
            ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.firstPrice
            val firstPrice = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.freePeriodCard
            ViewLookup.findChildViewById(missingId, root) as LinearLayout? ?: return@run null
            missingId = R.id.legalLinks
            ViewLookup.findChildViewById(missingId, root) as LinearLayout? ?: return@run null
            missingId = R.id.paywallWeekTrialScroll
            val scroll = ViewLookup.findChildViewById(missingId, root) as ScrollView? ?: return@run null
            missingId = R.id.percentRow
            ViewLookup.findChildViewById(missingId, root) as LinearLayout? ?: return@run null
            missingId = R.id.percentValue
            val percentValue = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.photosBadge
            val photosBadge = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.priceDescription
            val priceDescription = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.privacyPolicy
            val privacyPolicy = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.proCard
            ViewLookup.findChildViewById(missingId, root) as LinearLayout? ?: return@run null
            missingId = R.id.progressFill
            val progressFill = ViewLookup.findChildViewById<View>(missingId, root) ?: return@run null
            missingId = R.id.progressTrack
            val progressTrack = ViewLookup.findChildViewById(missingId, root) as FrameLayout? ?: return@run null
            missingId = R.id.restore
            val restore = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.storageCards
            ViewLookup.findChildViewById(missingId, root) as LinearLayout? ?: return@run null
            missingId = R.id.subtitle
            ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.termsOfService
            val termsOfService = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.timeline
            ViewLookup.findChildViewById(missingId, root) as LinearLayout? ?: return@run null
            missingId = R.id.title
            ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.topBar
            ViewLookup.findChildViewById(missingId, root) as ConstraintLayout? ?: return@run null
            missingId = R.id.trialBadge
            ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            missingId = R.id.weeklyPrice
            val weeklyPrice = ViewLookup.findChildViewById(missingId, root) as TextView? ?: return@run null
            PaywallWeekTrialBinding(
                root as ConstraintLayout,
                closeButton,
                continueButton,
                dueDateText,
                filesBadge,
                firstPrice,
                scroll,
                percentValue,
                photosBadge,
                priceDescription,
                privacyPolicy,
                progressFill,
                progressTrack,
                restore,
                termsOfService,
                weeklyPrice
            )
        }
        // The binding is stored before the root is returned, so onPaywallViewCreated can use it.
        if (created != null) {
            binding = created
            return created.root
        }
        // If fail returns, null is returned and binding stays null.
        ResourceErrors.fail("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
        return null
    }

    /**
     * Removes the pending ticker and cancels the animator before calling super. binding is cleared
     * last, so methods that read the field return early afterwards.
     */
    override fun onDestroyView() {
        progressRunnable?.let { binding?.root?.removeCallbacks(it) }
        progressRunnable = null
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroyView()
        binding = null
    }

    /** The subscription flow around this paywall step: it goes on when the step closes or the trial starts. */
    interface Listener {
        fun closePaywall()
        fun startTrialClicked()
    }

    interface PaywallWeekTrialListener {
        fun onClose()
        fun onSkip()
        fun onSubscribe()
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
