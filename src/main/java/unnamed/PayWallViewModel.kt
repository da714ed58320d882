/*
 * Backs a subscription paywall screen. It publishes the configured products and the selected
 * product id through LiveData, logs analytics events on Dispatchers.IO, and forwards purchase and
 * restore requests to config. start sets type, builds the tracking context and installs a purchase
 * listener; button clicks are logged only after that context exists. Once emitUiEvent has fired,
 * closed stays true, and dismiss, tryProduct and restorePurchases do nothing; they also return
 * early while config.launchTracker reports an active attempt.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.FragmentActivity
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayWallViewModel(
    val config: AppConfig,
    navigation: AppNavigator
) : NavigationViewModel(navigation) {

    val productsLiveData = MutableLiveData<List<SubscriptionProduct>>()
    val products: MutableLiveData<List<SubscriptionProduct>> get() = productsLiveData
    val selectedIdLiveData = MutableLiveData<String>()
    val selectedId: MutableLiveData<String> get() = selectedIdLiveData

    /**
     * Empty until start stores the caller's type, which then chooses the flow name passed to
     * createPaywallContext.
     */
    var type: String = ""

    sealed class UiEvent {
        data object ClosePayWall : UiEvent()
    }

    val uiEventsLiveData = MutableLiveData<UiEvent>()
    val uiEvents: MutableLiveData<UiEvent> get() = uiEventsLiveData

    /**
     * Only the first call has any effect: every later event, of any kind, is dropped, because
     * closed is never reset.
     */
    fun emitUiEvent(event: UiEvent) {
        // Защита от гонок и повторов
        synchronized(this) {
            if (closed) return
            closed = true
        }
        // Dispatchers.Main.immediate runs the block at once when the caller is already on the main
        // thread. Setting LiveData.value must happen on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            // The event is posted from the launched block, not directly by the caller.
            uiEventsLiveData.value = event
        }
    }

    init {
        // Fills products from config.subscriptionProducts at construction time.
        productsLiveData.value = config.subscriptionProducts

        if (type == "TYPE_ONBOARDING_SPECIAL") {
            selectedIdLiveData.value = "subsyearspec"
        } else {
            // Weekly is preferred, then yearly. If neither is in config.subscriptionProducts, no selection is
            // made.
            val week = findProductId("subsweek")
            val year = findProductId("subsyear")

            if (week != null) {
                selectedIdLiveData.value = week
            } else if (year != null) {
                selectedIdLiveData.value = year
            }
        }

        config.productsVersion.addListener(PayWallListener(this, 1))
    }

    // --- Analytics ---
    var started = false
    /**
     * Set only by start. Until then logButtonEvent returns without logging anything.
     */
    var selectedSubscription: PaywallTracker.PaywallContext? = null
    /**
     * Volatile, so dismiss, tryProduct and restorePurchases see the latest value even though they
     * read it outside the lock that emitUiEvent takes.
     */
    @Volatile var closed = false

    /**
     * Fire-and-forget: callers never wait for logging. A log that has not yet run is dropped if
     * viewModelScope is cancelled when the view model is cleared.
     */
    fun logAsync(name: String, params: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsTracker.instance.logEvent(name, params)
        }
    }

    /**
     * Runs only once: later calls return at once even when given a different type, so the first
     * type is the one kept. It logs paywall_open and then replaces config.purchaseListener with a
     * listener bound to this view model.
     */
    fun start(type: String) {
        if (started) return
        started = true
        this.type = type
        val mainActive = App.appActive

        // Uses "Offer Old" for TYPE_ONBOARDING_SPECIAL and "Week&Year Old" for any other type.
        val context = PaywallTracker.createPaywallContext(
            App.appContext,
            if (this.type == "TYPE_ONBOARDING_SPECIAL") "Offer Old" else "Week&Year Old",
            null, null, null
        )
        selectedSubscription = context

        logAsync("paywall_open", PaywallTracker.paywallEventParams(context))

        val listener = PurchaseListener(this)
        config.purchaseListener = listener
    }

    fun findProductId(productId: String?): String? {
        // Exact match against config.subscriptionProducts. A null id never matches.
        return config.subscriptionProducts.firstOrNull { it.productId.equals(productId) }?.productId
    }

    /**
     * A null logPrefix closes without logging. Otherwise the button event is logged first; for
     * example, dismiss("close") logs paywall_btn_close and then emits ClosePayWall.
     */
    fun dismiss(logPrefix: String? ) {
        if (closed || config.launchTracker.hasActiveAttempt()) return
        if (logPrefix != null) {
            logButtonEvent(logPrefix)
        }
        emitUiEvent(UiEvent.ClosePayWall)
    }

    // Логи кликов по кнопкам (используют selectedSubscription)
    fun logButtonEvent(prefix: String, vararg extraParams: Pair<String, String>) {
        val context = selectedSubscription ?: return
        val event = "paywall_btn_$prefix"
        val params: MutableMap<String, String> = mutableMapOf()
        params["subs_flow"] = context.subsFlow
        params["name"] = context.name
        // Extra pairs are applied after subs_flow and name, so an extra with either of those keys
        // overwrites it.
        extraParams.forEach { p -> params[p.first] = p.second }
        logAsync(event, params)
    }

    /**
     * Example: with "subsweek" selected and present in the products, it logs paywall_btn_get, then
     * iap_button_try with product=subsweek, then starts the purchase. The activity must be a
     * FragmentActivity, or the cast throws ClassCastException.
     */
    fun tryProduct(activity: Activity) {
        if (closed || config.launchTracker.hasActiveAttempt()) return
        // Needs a selected id, and that id must still exist in config.subscriptionProducts.
        val selectedId = selectedIdLiveData.value ?: return
        val product = config.subscriptionProducts.firstOrNull { it.productId.equals(selectedId) } ?: return

        logButtonEvent("get")
        val productParams = arrayOf("product" to product.productId)
        val context = selectedSubscription

        // Without a tracking context only the product pair is sent. With one, the context and the
        // pair go through PaywallTracker.paywallContextParams.
        logAsync(
            "iap_button_try",
            if (context == null) mapOf(*productParams) else PaywallTracker.paywallContextParams(context, *productParams)
        )

        config.purchase(product, activity as FragmentActivity)
    }

    /**
     * The selection is stored even for unknown ids. Only the three known ids map to a log prefix;
     * any other id logs nothing.
     */
    fun onSubscriptionSelected(productId: String) {
        selectedIdLiveData.value = productId
        val prefix = when (productId) {
            "subsweek" -> "week"
            "subsyear" -> "year"
            "subsyearspec" -> "spec"
            else -> ""
        }
        if (prefix.isNotEmpty()) logButtonEvent(prefix)
    }

    /**
     * Uses the same guards as tryProduct but needs no selected product. The activity must be a
     * FragmentActivity.
     */
    fun restorePurchases(activity: Activity) {
        if (closed || config.launchTracker.hasActiveAttempt()) return
        logButtonEvent("restore")
        config.restore(activity as FragmentActivity)
    }

    /** Whether the product's first offer starts with a free phase (a trial). */
    fun hasImmediateInBestGroup(product: SubscriptionProduct): Boolean =
        product.offers.firstOrNull()?.phases?.firstOrNull()?.priceAmountMicros == 0L

    /** The regular price: the last phase of the product's first offer. */
    fun findLatestNode(product: SubscriptionProduct): PricingPhaseInfo? =
        product.offers.firstOrNull()?.phases?.lastOrNull()
}
