/*
 * Shows a yearly subscription offer with a struck-through standard price, a discounted price and a
 * countdown that ends twelve hours after the time returned by CompressionStats.getFirstOpenTime.
 * onCreateView builds the binding that later steps read. onPaywallViewCreated then starts the view
 * model on the "subsyearspec" product, wires the buttons and observers, and starts the timer, and
 * updatePrices replaces the placeholder prices when products arrive. Purchase, restore, skip and
 * back all go through PayWallViewModel, whose ClosePayWall event chooses where navigation goes.
 * onDestroyView stops the timer and clears the binding.
 */
package unnamed

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.app.App
import javax.inject.Inject

class OfferPaywallFragment : BasePaywallFragment() {

    /**
     * Non-null only between a successful onCreateView and onDestroyView, so every reader goes
     * through a null check or returns early.
     */
    private var binding: OfferPaywallBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The lazy delegate reads viewModelFactory on first access, so injection in onAttachHook has
     * to happen before anything touches viewModel.
     */
    private val viewModel: PayWallViewModel by viewModels { viewModelFactory }

    /**
     * Held so that a rebuilt view or a destroyed view can cancel the running countdown.
     */
    private var timer: CountDownTimer? = null

    /**
     * Fills viewModelFactory from the application's component; the application must be an App, or
     * the cast throws ClassCastException.
     */
    override fun onAttachHook() {
        (requireActivity().application as App).appComponent.inject(this)
    }

    override fun shouldInterceptBack(): Boolean {
        // Back is handed to the view model with the reason "back", and true is returned in every
        // case.
        viewModel.dismiss("back")
        return true
    }

    override fun onPaywallViewCreated(view: View, savedInstanceState: Bundle?) {
        // The product id chosen here must match the one updatePrices searches for, or the prices
        // never leave their placeholders.
        viewModel.start("TYPE_ONBOARDING_SPECIAL")
        viewModel.onSubscriptionSelected("subsyearspec")
        getMainActivity()?.setBottomNavigationVisible(false)
        getMainActivity()?.setStatusBarColor(R.color.color_button_premium)
        getMainActivity()?.setNavigationBarColor(R.color.color_background_secondary)
        setBottomBarVisible(false)
        setToolbarVisible(false)
        val standardYearlyPrice = binding?.standardYearlyPrice ?: run {
            ResourceErrors.fail("Required value was null.")
        }

        // Or-ing the strike-through flag keeps whatever paint flags the view already has.
        standardYearlyPrice.paintFlags = standardYearlyPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        val binding = binding ?: run {
            ResourceErrors.fail("Required value was null.")
        }

        binding.btnCont.setOnClickListener(SafeClickListener {
            viewModel.tryProduct(requireActivity())
        })

        binding.skipBtn.setOnClickListener(SafeClickListener {
            viewModel.dismiss("skip")
        })

        binding.restore.setOnClickListener(SafeClickListener {
            viewModel.restorePurchases(requireActivity())
        })

        // Both observers are bound to the view's lifecycle, so they stop with the view and are
        // added again for each new view.
        viewModel.products.observe(viewLifecycleOwner) { updatePrices(it) }
        viewModel.uiEvents.observe(viewLifecycleOwner, ::onUiEvent)

        // Запускаем обратный отсчет (12 часов)
        timer?.cancel()
        // endTime is that first-open time plus 43,200,000 ms; a first open two hours ago leaves
        // 36,000,000 ms, shown as 10:00:00.
        val analyticSetupTime = CompressionStats.getFirstOpenTime(requireAppContext())
        val endTime = analyticSetupTime + 12 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        var remaining = endTime - now

        // Once the window has passed, the value is clamped to zero, so the text reads 00:00:00 and
        // no timer is started.
        if (remaining < 0) {
            remaining = 0L
        }
        this.binding?.timerText?.text = formatTime(remaining)
        if (remaining > 0L) {
            timer = object : CountDownTimer(remaining, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Writing through the nullable binding makes a tick after the view is gone a
                    // no-op.
                    this@OfferPaywallFragment.binding?.timerText?.text = formatTime(millisUntilFinished)
                }

                override fun onFinish() {
                }
            }.start()
        }
        // Placeholders are written after the observers are registered; a later products update
        // overwrites them only when updatePrices finds both prices.
        showPlaceholderPrices()
    }

    private fun formatTime(millis: Long): String {
        // Integer division drops partial seconds, and hours are not wrapped at 24, so 3,723,000 ms
        // gives 01:02:03 and 90,000,000 ms gives 25:00:00.
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * The offer's first-year price and the standard price it renews at, from the offer product's
     * selected pricing phases; placeholders stay while the product is missing.
     */
    private fun updatePrices(products: List<SubscriptionProduct>?) {
        val binding = binding ?: return
        // A null list, a missing offer, or a blank or missing price returns early, leaving the
        // current texts untouched.
        val offer = products?.firstOrNull { it.productId == "subsyearspec" } ?: return
        val nodes = TreeUtils2.getSelectedNodes(offer)
        // The last selected phase is taken as the standard price, and the first phase with a
        // positive micros amount as the discount; for phases priced 0, 19.99 and 59.99, the free
        // phase is skipped, so the discount is 19.99 and the standard price is 59.99.
        val standard = nodes.lastOrNull()?.formattedPrice?.ifBlank { null } ?: return
        val discount = nodes.firstOrNull { it.priceAmountMicros > 0 }?.formattedPrice?.ifBlank { null } ?: return
        binding.standardYearlyPrice.text = getString(R.string.paywall_offer_standard_price, standard)
        binding.discountYearlyPrice.text = discount
        binding.billingBottomDescriptionText.text =
            getString(R.string.paywall_offer_billing_description, discount, standard)
    }

    /**
     * Closing the offer hands over to the activity's pending action when there is one; otherwise
     * an onboarding paywall goes on to the first scan and any other returns to the start.
     */
    private fun onUiEvent(event: PayWallViewModel.UiEvent) {
        when (event) {
            PayWallViewModel.UiEvent.ClosePayWall -> {
                // A null main activity counts as not handled, and handling carries on below.
                if (getMainActivity()?.handlePaywallClose() == true) return
                // Only an exact Boolean true leads to the first scan; a missing key or any other
                // value pops to the start.
                if (params["OPEN_ONBOARDING_CONTINUATION_AFTER_CLOSE"] == true) {
                    startFirstScan()
                } else {
                    NavigationViewModel.popToStart(viewModel)
                }
            }
        }
    }

    private fun showPlaceholderPrices() {
        val binding = binding ?: return
        binding.standardYearlyPrice.text =
            getString(R.string.paywall_offer_standard_price, "-")
        binding.discountYearlyPrice.text = "-"
        binding.billingBottomDescriptionText.text =
            getString(R.string.paywall_offer_billing_description, "-", "-")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_offer_paywall, container, false)

        // Each required view is looked up in turn; the first one missing is reported through
        // ResourceErrors.fail and makes the method return null without setting binding.
        val billingBottomDescriptionText: TextView = ViewLookup.findChildViewById(R.id.billingBottomDescriptionText, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.billingBottomDescriptionText)}")
            return null
        }

        val btnCont: LinearLayout = ViewLookup.findChildViewById(R.id.btnCont, rootView) as LinearLayout? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnCont)}")
            return null
        }

        val btnContText: TextView = ViewLookup.findChildViewById(R.id.btnContText, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.btnContText)}")
            return null
        }

        val discountYearlyPrice: TextView = ViewLookup.findChildViewById(R.id.discountYearlyPrice, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.discountYearlyPrice)}")
            return null
        }

        val offerAnimation: LottieAnimationView = ViewLookup.findChildViewById(R.id.offerAnimation, rootView) as LottieAnimationView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.offerAnimation)}")
            return null
        }

        val offerBottomContainer: LinearLayout = ViewLookup.findChildViewById(R.id.offerBottomContainer, rootView) as LinearLayout? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.offerBottomContainer)}")
            return null
        }

        val offerDescription: TextView = ViewLookup.findChildViewById(R.id.offerDescription, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.offerDescription)}")
            return null
        }

        val paywallOfferScroll: ScrollView = ViewLookup.findChildViewById(R.id.paywallOfferScroll, rootView) as ScrollView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.paywallOfferScroll)}")
            return null
        }

        val restore: TextView = ViewLookup.findChildViewById(R.id.restore, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.restore)}")
            return null
        }

        val saveBadge: TextView = ViewLookup.findChildViewById(R.id.saveBadge, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.saveBadge)}")
            return null
        }

        val skipBtn: TextView = ViewLookup.findChildViewById(R.id.skipBtn, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.skipBtn)}")
            return null
        }

        val standardYearlyPrice: TextView = ViewLookup.findChildViewById(R.id.standardYearlyPrice, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.standardYearlyPrice)}")
            return null
        }

        val timerText: TextView = ViewLookup.findChildViewById(R.id.timerText, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.timerText)}")
            return null
        }

        val title: TextView = ViewLookup.findChildViewById(R.id.title, rootView) as TextView? ?: let {
            ResourceErrors.fail("Missing required view with ID: ${rootView.resources.getResourceName(R.id.title)}")
            return null
        }

        // The layout root is cast directly, so a root that is not a ConstraintLayout throws
        // ClassCastException.
        val root = rootView as ConstraintLayout
        binding = OfferPaywallBinding(
            root,
            billingBottomDescriptionText,
            btnCont,
            discountYearlyPrice,
            restore,
            skipBtn,
            standardYearlyPrice,
            timerText
        )

        return root
    }

    override fun onDestroyView() {
        // The timer is cancelled before the binding is cleared, so no tick writes to a view that
        // is being torn down.
        timer?.cancel()
        timer = null
        super.onDestroyView()
        binding = null
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
