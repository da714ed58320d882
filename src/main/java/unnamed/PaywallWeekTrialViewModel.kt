/*
 * Drives the week-trial paywall step. checkTrialAvailability either publishes the trial product
 * and a premium signal, or posts a skip event. The LiveData fields expose the product, the premium
 * signal and at most one navigation event. Analytics events run on a background dispatcher and use
 * a context that is built lazily and then cached.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This name labels both the cached analytics context and the skip event.
 */
private const val STEP_NAME = "Week Trial"

/**
 * Handles the week trial paywall step (trial/premium/skip).
 */
class PaywallWeekTrialViewModel(
    val config: AppConfig,
    navigation: AppNavigator,
) : NavigationViewModel(navigation) {

    val subscriptionProduct = MutableLiveData<SubscriptionProduct?>()
    /**
     * trialData is the same object as subscriptionProduct, so it sees every value set here.
     */
    val trialData: MutableLiveData<SubscriptionProduct?> = subscriptionProduct

    val _premiumActivated = MutableLiveData<Unit>()
    val premiumSignalData: MutableLiveData<Unit> = _premiumActivated

    /** Fire-once guard for the premium signal. True = signal already emitted. */
    var premiumActivated = false

    // ── Navigation events ────────────────────────────────────────────────────────

    sealed class PaywallUiEvent {
        data object SkipStep : PaywallUiEvent()
        data object FinishStep : PaywallUiEvent()
        data object PremiumActivated : PaywallUiEvent()
    }

    val _uiEvents = MutableLiveData<PaywallUiEvent>()
    val uiEventData: MutableLiveData<PaywallUiEvent> = _uiEvents

    @Volatile
    var _emitGuard: Boolean = false

    /**
     * Emits a navigation event exactly once per instance lifetime.
     * Subsequent calls are silently ignored (idempotent).
     */
    fun emitUiEvent(event: PaywallUiEvent) {
        // The first caller sets the guard under the lock. Every later call returns here, even for
        // a different event type.
        synchronized(this) {
            if (_emitGuard) return
            _emitGuard = true
        }
        // postValue hands the value to the main thread, so observers get it on a later main-loop
        // turn.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            _uiEvents.postValue(event)
        }
    }

    // ── Analytics ────────────────────────────────────────────────────────────────
    var productId: String? = null
    var offerId: String? = null
    var source: String? = null

    /** Cached at first use. */
    var analytics: PaywallTracker.PaywallContext? = null

    var trialShown = false
    /** Set once the first view has registered the products handler and checked the trial. */
    var skipped = false
    var availabilityChecked = false
    var openLogged = false

    // ── Trial availability ───────────────────────────────────────────────────────

    fun checkTrialAvailability() {
        // Once a result has been published, later calls do nothing.
        if (availabilityChecked) return
        val product = config.subscriptionProducts.find { it.productId == "subsweek" }
        // The trial is offered only when the product with id "subsweek" exists and passes
        // hasImmediateInBestGroup.
        if (product != null && TreeUtils2.hasImmediateInBestGroup(product)) {
            availabilityChecked = true
            subscriptionProduct.setValue(product)
            // Fire-once guard: emit premium signal only once per ViewModel instance.
            if (!premiumActivated) {
                premiumActivated = true
                _premiumActivated.setValue(Unit)
            }
            if (!openLogged) {
                openLogged = true
                trackEvent("paywall_open", PaywallTracker.paywallEventParams(paywallParams))
            }
        } else {
            // productsVersion must hold a Number or this cast throws.
            val fallbackWeight = (config.productsVersion.value as Number).toInt()

            // A value of 0 or less returns before availabilityChecked is set, so a later call
            // checks again. With 0 nothing happens, while 3 marks the step checked and skips it.
            if (fallbackWeight <= 0) return

            availabilityChecked = true
            subscriptionProduct.setValue(null)
            trackEvent("paywall_week_trial_skip", PaywallTracker.offerParams(STEP_NAME, productId, "reason" to "trial_unavailable"))
            emitUiEvent(PaywallUiEvent.SkipStep)
        }
    }

    // ── Analytics helpers ─────────────────────────────────────────────────────────

    val paywallParams: PaywallTracker.PaywallContext
        get() {
            // The context captures productId, offerId and source on first use. Changes made to
            // them afterwards never reach it.
            var info = analytics
            if (info == null) {
                info = PaywallTracker.createPaywallContext(App.appContext, STEP_NAME, productId, offerId, source)
                analytics = info
            }
            return info
        }

    fun trackEvent(event: String, params: LinkedHashMap<String, String>) {
        // Each event is sent from its own coroutine on the Default dispatcher, so the order in
        // which events are sent is not guaranteed.
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsTracker.instance.logEvent(event, params)
        }
    }

    fun trackButtonClick(button: String) {
        // Button clicks report only the flow and name taken from the cached context.
        val p = paywallParams
        trackEvent("paywall_btn_$button", linkedMapOf(
            "subs_flow" to p.subsFlow,
            "name" to p.name,
        ))
    }

}
