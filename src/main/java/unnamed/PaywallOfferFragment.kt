/*
 * Shows a timed subscription offer once the base class has let the view appear. It binds the
 * layout by hand, configures the view model once with launch parameters, and wires buttons to
 * purchase, restore and the legal screens. Each offer arriving through the view model's uiEvents
 * goes to applyOffers, which stores two price texts and posts a 2.5-second animation that fades
 * elements in and counts the shown price from one text to the other. Step-end events go to a
 * parent Listener if there is one, or else pop navigation. A twelve-hour countdown from first open
 * runs alongside, and timers, posted runnables and animators are torn down with the view.
 */
package unnamed

import kotlin.text.Regex
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class PaywallOfferFragment : BasePaywallFragment() {

    /** The subscription flow around this paywall step: it goes on when the step closes or the offer is bought. */
    interface Listener {
        fun closePaywall()
        fun startPromoClicked()
    }

    interface PaywallListener {
        fun onSkip()
        fun onRestoreClicked()
        fun onCloseClicked()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is injected in onAttachHook, so the view model must not be read before that hook
     * has run.
     */
    private val viewModel: PaywallOfferNewViewModel by viewModels { viewModelFactory }

    /**
     * Null before onCreateView and after onDestroyView; the timer, observers and animation
     * callbacks read it with null checks, so late ticks or frames do nothing.
     */
    var binding: PaywallOfferBinding? = null
    /**
     * Throws IllegalStateException when read while the view does not exist.
     */
    private val requireBinding: PaywallOfferBinding
        get() = binding ?: error("Required value was null.")

    private var countdownTimer: CountDownTimer? = null
    private var priceAnimator: ValueAnimator? = null
    /**
     * Kept so a pending post can be removed before a new one is posted and when the view is
     * destroyed.
     */
    private var priceUpdater: PriceUpdateRunnable? = null
    private var isSubscribed = false
    var isRenewalShown = false
    /**
     * Makes the gift animation start at most once; onDestroyView does not reset it.
     */
    private var isAnimationStarted = false
    /**
     * Blank until applyOffers runs, then the price text or "-" when no price was found.
     */
    private var standardPrice: String = ""
    var renewalPrice: String = ""

    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    /**
     * Always reports back as consumed. Only when no purchase is processing and no launch attempt
     * is active does it log and emit FinishStep, which OfferTimerObserver turns into closing the
     * step; otherwise the press is swallowed.
     */
    override fun shouldInterceptBack(): Boolean {
        val vm = viewModel
        if (!vm.isProcessing && !vm.repository.launchTracker.hasActiveAttempt()) {
            vm.logButtonClick("back")
            vm.emitUiEvent(PaywallOfferNewViewModel.PaywallOfferNewEvent.FinishStep)
        }
        return true
    }

    /**
     * Reached only after the base class's bootstrap succeeded and the app is active.
     */
    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = viewModel
        val subsFlow = params["subs_flow"]?.toString()
        val paywallCounter = params["paywall_counter"]?.toString()
        val successCounter = params["succes_counter"]?.toString()
        val billing = vm.repository
        // Configure the view model only once with the launch parameters
        if (!vm.isConfigured) {
            vm.isConfigured = true
            vm.source = subsFlow
            vm.campaign = paywallCounter
            vm.placement = successCounter
            billing.purchaseListener = OfferPurchaseListener(vm)
            // A change to productsVersion re-checks the offer; the direct call below covers the
            // state already present.
            billing.productsVersion.addListener { vm.checkOfferAvailability() }
            vm.checkOfferAvailability()
        }

        resetBarColors()
        getMainActivity()?.setStatusBarColor(com.zenbevex.superapp.pro.R.color.color_technical_default)
        getMainActivity()?.setNavigationBarColor(com.zenbevex.superapp.pro.R.color.color_background_secondary)

        setBottomBarVisible(false)
        setToolbarVisible(false)
        // ORs the flag in, so the other paint flags stay set.
        requireBinding.standardYearlyPrice.paintFlags = requireBinding.standardYearlyPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // With no product both prices become "-", so "-" is shown and no animation is posted until
        // an offer arrives.
        applyOffers(null)

        val ui = requireBinding
        // Puts every element the animation fades in at its start state: continue disabled, faded
        // parts at alpha 0, and the gift stopped, rewound and set to loop.
        setContinueEnabled(false)
        ui.title.alpha = 1f
        ui.giftIcon.alpha = 0f
        ui.giftIcon.cancelAnimation()
        ui.giftIcon.setRepeatCount(LottieDrawable.INFINITE)
        ui.giftIcon.setProgress(0f)
        ui.standardYearlyPrice.alpha = 0f
        ui.priceRow.alpha = 0f
        ui.saveBadge.alpha = 0f
        ui.renewalYearlyPrice.alpha = 0f
        ui.offerBottomContainer.alpha = 1f

        val controller = requireBinding
        // Routes through onBackPressed so the close button obeys the same busy, readiness and
        // processing checks as back.
        controller.closeButton.setOnClickListener(SafeClickListener { onBackPressed() })
        controller.continueButton.setOnClickListener(SafeClickListener { buyOffer() })
        controller.privacyPolicy.setOnClickListener(SafeClickListener {
            vm.logButtonClick("privacy")
            getMainActivity()?.showPrivacyPolicyScreen()
        })
        controller.termsOfService.setOnClickListener(SafeClickListener {
            vm.logButtonClick("tos")
            getMainActivity()?.showTermsOfServiceScreen()
        })
        controller.restore.setOnClickListener(SafeClickListener {
            // The same guard as back and purchase, so restore cannot start while a purchase is
            // open.
            if (!vm.isProcessing && !vm.repository.launchTracker.hasActiveAttempt()) {
                vm.logButtonClick("restore")
                vm.repository.restore(requireActivity())
            }
        })

        // Both observers are tied to the view's lifecycle, so they stop with the view while the
        // view model keeps its values.
        viewModel.uiEvents.observe(viewLifecycleOwner, OfferPriceObserver(this)::invoke)
        viewModel.eventsFlow.observe(viewLifecycleOwner, OfferTimerObserver(this)::invoke)

        // Cancels the timer of an earlier view before a new one replaces it.
        countdownTimer?.cancel()
        val firstOpen = CompressionStats.getFirstOpenTime(getSafeContext())
        // The offer lasts 43,200,000 ms from first open; if 41,400,000 ms have passed, 1,800,000
        // ms remain and the timer shows "00:30:00".
        val untilExpiry = firstOpen + 12 * 60 * 60 * 1000L - System.currentTimeMillis()
        val remaining = if (untilExpiry < 0) 0L else untilExpiry

        binding?.timerText?.text = formatCountdown(remaining)
        // An expired offer shows "00:00:00" and starts no timer.
        if (remaining <= 0) return

        countdownTimer = OfferCountdownTimer(remaining, this).start()
    }

    /** Buys the offer once it is there; nothing while a purchase is open. */
    fun buyOffer() {
        val vm = viewModel
        val offer = vm.uiEvents.value ?: return
        if (vm.isProcessing || vm.repository.launchTracker.hasActiveAttempt()) return
        // Set before purchase is called, so a second tap is stopped by the check above.
        vm.isProcessing = true
        vm.logButtonClick("get")
        vm.repository.purchase(offer, requireActivity())
    }

    /** The offer arrived (or is missing): prices are shown, and it can be bought once it is there. */
    class OfferPriceObserver(private val fragment: PaywallOfferFragment) : (SubscriptionProduct?) -> Unit {
        override fun invoke(offer: SubscriptionProduct?) {
            fragment.applyOffers(offer)
            // A null offer disables continue; a non-null offer does not enable it here.
            if (offer == null) fragment.setContinueEnabled(false)
        }
    }

    /** The step ends: the subscription flow goes on, or a paywall shown on its own closes. */
    class OfferTimerObserver(private val fragment: PaywallOfferFragment) : (PaywallOfferNewViewModel.PaywallOfferNewEvent) -> Unit {
        override fun invoke(event: PaywallOfferNewViewModel.PaywallOfferNewEvent) {
            // A parent that is a Listener takes over the step's end; without one the fragment
            // dismisses itself.
            val flow = fragment.parentFragment as? Listener
            when (event) {
                PaywallOfferNewViewModel.PaywallOfferNewEvent.PremiumActivated ->
                    flow?.startPromoClicked() ?: fragment.dismissPaywall()
                PaywallOfferNewViewModel.PaywallOfferNewEvent.SkipStep,
                PaywallOfferNewViewModel.PaywallOfferNewEvent.FinishStep ->
                    flow?.closePaywall() ?: fragment.dismissPaywall()
            }
        }
    }

    /** Counts the offer's time left down on screen, once a second. */
    class OfferCountdownTimer(remainingMs: Long, private val fragment: PaywallOfferFragment) : CountDownTimer(remainingMs, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds are cut off, so 5,999 ms shows "00:00:05".
            fragment.binding?.timerText?.text = formatCountdown(millisUntilFinished)
        }

        override fun onFinish() {
            fragment.binding?.timerText?.text = formatCountdown(0L)
        }
    }

    /** Runs the price animation from the standard price down to the offer's. */
    class PriceUpdateRunnable(private val fragment: PaywallOfferFragment) : Runnable {
        override fun run() {
            val binding = fragment.binding ?: return
            // Shared with TextAnimationListener so it can tell a cancelled run from one that
            // played through, since a cancelled animator still reports its end.
            val cancelled = Ref.BooleanRef()
            // Only one animator drives the price views at a time.
            fragment.priceAnimator?.cancel()
            fragment.priceAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 2500L
                addUpdateListener { fragment.updatePriceAnimation(it.animatedValue as Float) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        cancelled.element = true
                    }
                })
                // Added after the cancel listener, so the flag is already set when this listener
                // hears of a cancel.
                addListener(TextAnimationListener(cancelled, fragment, binding))
                start()
            }
        }
    }

    fun dismissPaywall() {
        // An open overlay keeps the paywall in place.
        if (getMainActivity()?.isOverlayOpen() == true) return
        NavigationViewModel.popToStart(viewModel)
    }

    /**
     * Maps one progress value from 0 to 1 onto staggered windows: the gift fades in over 0.03–0.08
     * (0.055 gives alpha 0.5), the standard price over 0.38–0.46, the price row, badge and renewal
     * text over 0.48–0.56, and the number counts over 0.5–1.0.
     */
    fun updatePriceAnimation(progress: Float) {
        val ui = binding ?: return
        val badge = ui.saveBadge
        val gift = ui.giftIcon

        ui.title.alpha = 1f
        ui.offerBottomContainer.alpha = 1f
        val giftAlpha = clampFraction(progress, 0.03f, 0.08f)
        gift.alpha = giftAlpha
        if (!isAnimationStarted && progress >= 0.05f) {
            isAnimationStarted = true
            gift.setProgress(0f)
            gift.playAnimation()
        }
        ui.standardYearlyPrice.alpha = clampFraction(progress, 0.38f, 0.46f)
        ui.priceRow.alpha = clampFraction(progress, 0.48f, 0.56f)
        badge.alpha = clampFraction(progress, 0.48f, 0.56f)
        ui.renewalYearlyPrice.alpha = badge.alpha
        val priceProgress = clampFraction(progress, 0.5f, 1.0f)
        val fromPrice = parsePrice(standardPrice)
        val toPrice = parsePrice(renewalPrice)
        ui.animatedPrice.text = if (fromPrice != null && toPrice != null) {
            // With standard "59.99" and renewal "29.99", progress 0.75 gives priceProgress 0.5 and
            // current 44.99.
            val current = (toPrice - fromPrice) * priceProgress + fromPrice
            var text = renewalPrice
            val match = PRICE_PATTERN.find(text)
            if (match != null) {
                // Format the interpolated value like the target price text
                val token = match.value
                // For renewal "1 299,00" the decimal separator is ',' with two fraction digits and
                // the group separator is ' '; a current of 1500.5 becomes "1500.50", is grouped to
                // "1 500" and is written as "1 500,50".
                val decimalSeparator = findDecimalSeparator(token)
                val fractionDigits = if (decimalSeparator == null) {
                    0
                } else {
                    (token.length - token.lastIndexOf(decimalSeparator) - 1).coerceIn(0, 2)
                }
                val groupSeparator = token.firstOrNull {
                    (it == ',' || it == '.' || it == ' ' || it == '\u00A0') && it != decimalSeparator
                }
                // Locale.US makes the decimal point a '.', so the split below works on any device
                // locale.
                val parts = String.format(Locale.US, "%.${fractionDigits}f", current).split(".")
                var integerPart = parts.firstOrNull() ?: ""
                val fractionPart = parts.getOrNull(1) ?: ""
                if (groupSeparator != null && integerPart.length > 3) {
                    // Groups from the right by reversing, chunking by three and reversing back:
                    // "1500" becomes "1 500".
                    integerPart = integerPart.reversed().chunked(3).joinToString(groupSeparator.toString()).reversed()
                }
                val formatted = if (fractionDigits != 0 && decimalSeparator != null) {
                    integerPart + decimalSeparator + fractionPart
                } else {
                    integerPart
                }
                text = text.replaceRange(match.range, formatted)
            }
            text
        } else if (priceProgress < 1f) {
            standardPrice
        } else {
            renewalPrice
        }
    }

    fun applyOffers(product: SubscriptionProduct?) {
        val vm = viewModel
        
        // The standard price is the last recurring node among the product's selected nodes; the
        // renewal price is the node before it.
        val standardNode = TreeUtils2.findLastRecurringNode(product?.let { TreeUtils2.getSelectedNodes(it) } ?: emptyList())
        val standardPrice = standardNode?.formattedPrice ?: ""
        
        val renewalNode = TreeUtils2.findNodeBefore(
            product?.let { TreeUtils2.getSelectedNodes(it) } ?: emptyList(),
            TreeUtils2.findLastRecurringNode(product?.let { TreeUtils2.getSelectedNodes(it) } ?: emptyList())
        )
        val renewalPrice = renewalNode?.formattedPrice ?: ""

        // Blank prices become "-", which also stops the animation below from being posted.
        this.standardPrice = standardPrice.ifBlank { "-" }
        this.renewalPrice = renewalPrice.ifBlank { "-" }

        // Without a view only the price fields are updated.
        val ui = binding ?: return
        val root = ui.root
        val animated = ui.animatedPrice
        ui.standardYearlyPrice.text = getString(com.zenbevex.superapp.pro.R.string.paywall_offer_standard_price, this.standardPrice)
        ui.renewalYearlyPrice.text = getString(com.zenbevex.superapp.pro.R.string.paywall_offer_new_renewal_price, this.standardPrice)
        ui.billingBottomDescriptionText.text = getString(com.zenbevex.superapp.pro.R.string.paywall_offer_new_billing_description, this.standardPrice)
        if (!isSubscribed) {
            animated.text = this.standardPrice
            if (this.standardPrice == "-" || this.renewalPrice == "-") return
            // Removes a pending run before posting a new one, so repeated offers animate once;
            // posting defers the start until the root's message queue gets to it.
            priceUpdater?.let(root::removeCallbacks)
            priceUpdater = PriceUpdateRunnable(this)
            root.post(priceUpdater!!)
            return
        }
        if (isRenewalShown) animated.text = this.renewalPrice
    }

    fun setContinueEnabled(enabled: Boolean) {
        val button = binding?.continueButton ?: return
        button.isEnabled = enabled
        // Disabled is shown by 0.82 alpha plus a separate background drawable.
        button.alpha = if (enabled) 1f else 0.82f
        button.setBackgroundResource(
            if (enabled) com.zenbevex.superapp.pro.R.drawable.paywall_offer_new_button_enabled_bg else com.zenbevex.superapp.pro.R.drawable.paywall_offer_new_button_disabled_bg
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_paywall_offer_new, container, false)
        // Each lookup records its id before searching, so when a lookup fails the exception names
        // the view that was missing.
        var missingId = R.id.animatedPrice

        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequired(id: Int): T? {
            missingId = id
            return ViewLookup.findChildViewById(id, view) as T?
        }

        val viewBinding = run bind@{
            val animatedPrice = findRequired<TextView>(R.id.animatedPrice) ?: return@bind null
            val billingText = findRequired<TextView>(R.id.billingBottomDescriptionText) ?: return@bind null
            // Some views are looked up only to require that they exist; they are not kept in the
            // binding.
            findRequired<LinearLayout>(R.id.bottomActionsContainer) ?: return@bind null
            val closeButton = findRequired<ImageButton>(R.id.closeButton) ?: return@bind null
            val continueButton = findRequired<LinearLayout>(R.id.continueButton) ?: return@bind null
            findRequired<TextView>(R.id.continueButtonText) ?: return@bind null
            findRequired<TextView>(R.id.firstYearLabel) ?: return@bind null
            val giftIcon = findRequired<LottieAnimationView>(R.id.giftIcon) ?: return@bind null
            findRequired<LinearLayout>(R.id.legalLinks) ?: return@bind null
            val offerBottomContainer = findRequired<LinearLayout>(R.id.offerBottomContainer) ?: return@bind null
            findRequired<TextView>(R.id.offerDescription) ?: return@bind null
            findRequired<ScrollView>(R.id.paywallOfferNewScroll) ?: return@bind null
            val priceRow = findRequired<LinearLayout>(R.id.priceRow) ?: return@bind null
            val privacyPolicy = findRequired<TextView>(R.id.privacyPolicy) ?: return@bind null
            val renewalYearlyPrice = findRequired<TextView>(R.id.renewalYearlyPrice) ?: return@bind null
            val restore = findRequired<TextView>(R.id.restore) ?: return@bind null
            val saveBadge = findRequired<TextView>(R.id.saveBadge) ?: return@bind null
            val standardYearlyPrice = findRequired<TextView>(R.id.standardYearlyPrice) ?: return@bind null
            val termsOfService = findRequired<TextView>(R.id.termsOfService) ?: return@bind null
            val timerText = findRequired<TextView>(R.id.timerText) ?: return@bind null
            val title = findRequired<TextView>(R.id.title) ?: return@bind null
            // The inflated root must be a ConstraintLayout, or this cast throws.
            PaywallOfferBinding(
                view as ConstraintLayout, animatedPrice, billingText, closeButton, continueButton, giftIcon,
                offerBottomContainer, priceRow, privacyPolicy, renewalYearlyPrice, restore, saveBadge,
                standardYearlyPrice, termsOfService, timerText, title
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        binding = viewBinding
        return requireBinding.root
    }

    override fun onDestroyView() {
        countdownTimer?.cancel()
        countdownTimer = null
        // Removing the posted runnable needs the root, so this comes before binding is cleared.
        priceUpdater?.let { binding?.root?.removeCallbacks(it) }
        priceUpdater = null
        priceAnimator?.cancel()
        priceAnimator = null
        binding?.giftIcon?.cancelAnimation()
        // The base class resets its readiness flag here, before binding is set to null.
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Matches the first run that starts and ends with a digit, with digits, whitespace, '.',
         * ',' or no-break spaces between; in "1,299.99 per year" it matches "1,299.99", and a lone
         * digit matches alone.
         */
        private val PRICE_PATTERN = Regex("\\d(?:[\\d\\s.,\\u00A0]*\\d)?")

        private fun clampFraction(value: Float, start: Float, end: Float): Float {
            // With window 0.48–0.56, progress 0.52 gives 0.5; values outside the window are
            // clamped to 0 or 1.
            return ((value - start) / (end - start)).coerceIn(0f, 1f)
        }

        private fun parsePrice(priceText: String): Double? {
            val match = PRICE_PATTERN.find(priceText) ?: return null
            val token = match.value
            val decimalSeparator = findDecimalSeparator(token)
            // Drops group separators and spaces: "1,299.99" becomes "1299.99", and "1.299" (no
            // decimal separator found) becomes 1299.0; text with no digit returns null.
            val normalized = token.filter { it.isDigit() || it == decimalSeparator }
                .map { if (it == decimalSeparator) '.' else it }
                .joinToString("")

            return normalized.toDoubleOrNull()
        }

        private fun findDecimalSeparator(token: String): Char? {
            // The later of the last '.' and last ',' counts as decimal only if one or two
            // characters follow it: "12,5" gives ',', "1.299" gives null.
            val separatorIndex = maxOf(token.lastIndexOf('.'), token.lastIndexOf(','))
            if (separatorIndex == -1) return null
            val fractionLength = token.length - separatorIndex - 1
            return if (fractionLength in 1..2) token[separatorIndex] else null
        }

        private fun formatCountdown(remainingMs: Long): String {
            val totalSeconds = remainingMs / 1000
            // Hours are not wrapped at 24, so 43,200,000 ms gives "12:00:00".
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }
}
