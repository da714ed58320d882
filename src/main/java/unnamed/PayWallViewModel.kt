package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zenbevex.superapp.pro.presentation.app.App

class PayWallViewModel(
    val config: AppConfig,
    navigation: NavigationController
) : NavigationViewModel(navigation) {

    val productsLiveData = jq5<List<SubscriptionProduct>>()
    val products: jq5<List<SubscriptionProduct>> get() = productsLiveData
    val selectedIdLiveData = jq5<String>()
    val selectedId: jq5<String> get() = selectedIdLiveData

    var type: String = ""

    sealed class UiEvent {
        data object ClosePayWall : UiEvent()
    }

    val uiEventsLiveData = jq5<UiEvent>()
    val uiEvents: jq5<UiEvent> get() = uiEventsLiveData

    fun emitUiEvent(event: UiEvent) {
        // Защита от гонок и повторов
        synchronized(this) {
            if (closed) return
            closed = true
        }
        tm0.f(oq8.b(this), l55.a.z0(), null, {
            // The event is posted from the block handed to tm0.f, not directly by the caller.
            uiEventsLiveData.k(event)
        }, 2)
    }

    init {
        productsLiveData.k(config.products)

        if (type == "TYPE_ONBOARDING_SPECIAL") {
            selectedIdLiveData.k("subsyearspec")
        } else {
            // Weekly is preferred, then yearly. If neither is in config.products, no selection is
            // made.
            val week = findProductId("subsweek")
            val year = findProductId("subsyear")

            if (week != null) {
                selectedIdLiveData.k(week)
            } else if (year != null) {
                selectedIdLiveData.k(year)
            }
        }

        config.stateEvents.subscribe(PayWallListener(this, 1))
    }

    // --- Analytics ---
    var started = false
    var selectedSubscription: PaywallTracker.TrialParams? = null
    @Volatile var closed = false

    fun logAsync(name: String, params: Map<String, String>) {
        tm0.f(oq8.b(this), d22.f, null, {
            AnalyticsTracker.instance.logEvent(name, params)
        }, 2)
    }

    fun start(type: String) {
        // Only the first call counts, so type and the tracking context are fixed by it.
        if (started) return
        started = true
        this.type = type
        val mainActive = App.appActive

        val context = PaywallTracker.createPaywallContext(
            App.getAppContext(),
            if (this.type == "TYPE_ONBOARDING_SPECIAL") "Offer Old" else "Week&Year Old",
            null, null, null
        )
        // Kept for logButtonEvent, which logs nothing until this is set.
        selectedSubscription = context

        logAsync("paywall_open", PaywallTracker.paywallEventParams(context))

        val listener = PurchaseListener(this)
        // Replaces any purchase listener already set on config.
        config.purchaseListener = listener
    }

    fun findProductId(productId: String?): String? {
        // Exact match against config.products. A null id never matches.
        return config.products.firstOrNull { it.productId.equals(productId) }?.productId
    }

    fun dismiss(logPrefix: String? ) {
        // Ignored once the paywall has closed or while a purchase is running.
        if (closed || config.purchaseState.isRunning()) return
        if (logPrefix != null) {
            logButtonEvent(logPrefix)
        }
        emitUiEvent(UiEvent.ClosePayWall)
    }

    // Логи кликов по кнопкам (используют selectedSubscription)
    fun logButtonEvent(prefix: String, vararg extraParams: Pair<String, String>) {
        val context = selectedSubscription ?: return
        // For example, prefix "get" gives "paywall_btn_get".
        val event = "paywall_btn_$prefix"
        val params: MutableMap<String, String> = mutableMapOf()
        params["subs_flow"] = context.subsFlow
        params["name"] = context.name
        // Extra params are put last, so they can overwrite subs_flow or name.
        extraParams.forEach { p -> params[p.first] = p.second }
        logAsync(event, params)
    }

    fun tryProduct(activity: Activity) {
        if (closed || config.purchaseState.isRunning()) return
        // Needs a selected id, and that id must still exist in config.products.
        val selectedId = selectedIdLiveData.d() ?: return
        val product = config.products.firstOrNull { it.productId.equals(selectedId) } ?: return

        logButtonEvent("get")
        val productParams = arrayOf("product" to product.productId)
        val context = selectedSubscription

        logAsync(
            "iap_button_try",
            if (context == null) mapOf(*productParams) else PaywallTracker.paywallContextParams(context, *productParams)
        )

        // Throws ClassCastException unless the activity is a FragmentActivity.
        config.purchase(product, activity as FragmentActivity)
    }

    fun onSubscriptionSelected(productId: String) {
        // The selection is stored even for unknown ids. Only the three known ids log a button
        // event.
        selectedIdLiveData.k(productId)
        val prefix = when (productId) {
            "subsweek" -> "week"
            "subsyear" -> "year"
            "subsyearspec" -> "spec"
            else -> ""
        }
        if (prefix.isNotEmpty()) logButtonEvent(prefix)
    }

    fun restorePurchases(activity: Activity) {
        if (closed || config.purchaseState.isRunning()) return
        logButtonEvent("restore")
        // Same FragmentActivity requirement as tryProduct.
        config.restore(activity as FragmentActivity)
    }
}
