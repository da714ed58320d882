package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaywallOfferNewViewModel(
    private val repository: AppConfig,
    savedStateHandle: SavedStateHandle
) : NavigationViewModel(savedStateHandle) {
    sealed class PaywallOfferNewEvent {
        data object PremiumActivated : PaywallOfferNewEvent()
        data object SkipStep : PaywallOfferNewEvent()
        data object FinishStep : PaywallOfferNewEvent()
    }

    private val events = MutableLiveData<SubscriptionProduct?>()
    val uiEvents: MutableLiveData<SubscriptionProduct?> = events

    private val eventsChannel = MutableLiveData<PaywallOfferNewEvent>()
    val eventsFlow = eventsChannel

    var source: String? = null
    var campaign: String? = null
    var placement: String? = null

    // Built on first use from source, campaign and placement
    private var analytics: PaywallTracker.TrialParams? = null

    private var offerFound = false
    private var paywallOpenLogged = false
    var isProcessing = false

    @Volatile
    private var isEmitting = false

    /**
     * Only the first call ever posts an event. isEmitting is set once and never cleared in this
     * class, so every later event is dropped.
     */
    fun emitUiEvent(event: PaywallOfferNewEvent) {
        synchronized(this) {
            if (isEmitting) {
                return
            } else {
                isEmitting = true
            }
        }
        viewModelScope.launch(Dispatchers.Main.immediate) {
            eventsChannel.postValue(event)
        }
    }

    fun checkOfferAvailability() {
        val offerProductId = if (repository.offerProductIds().contains("subsyearspec")) "subsyearspec" else null
        val offer = repository.offers.firstOrNull { it.productId == offerProductId }

        // Once an offer has been shown or skipped, later checks return here and change nothing.
        if (offerFound) return

        val available = repository.offers.isNotEmpty() &&
                repository.offers.any {
                    // The offer counts as available only if a "subsyearspec" product is loaded and
                    // offerPrice gives a non-empty price.
                    it.productId == "subsyearspec" && offerPrice(it).isNotEmpty()
                }

        if (available) {
            offerFound = true
            events.value = offer

            // Logs "paywall_open" at most once per view model, even if availability is checked
            // again.
            if (!paywallOpenLogged) {
                paywallOpenLogged = true
                logAsync(
                    "paywall_open",
                    PaywallTracker.paywallEventParams(getAnalytics())
                )
            }
        } else {
            // The step is skipped only when offsetPaywallOfferNewSeconds is positive. Otherwise
            // offerFound stays false, so a later call can still find the offer.
            if ((repository.offsetPaywallOfferNewSeconds.value as Number).toInt() > 0) {
                offerFound = true
                events.value = null
                logAsync(
                    "paywall_offer_new_skip",
                    PaywallTracker.offerParams(
                        "Offer New",
                        source,
                        "reason" to "offer_unavailable"
                    )
                )
                emitUiEvent(PaywallOfferNewEvent.SkipStep)
            }
        }
    }

    /**
     * Runs on the IO dispatcher so logging does not block the main thread. Events launched
     * together have no guaranteed order.
     */
    private fun logAsync(eventName: String, params: LinkedHashMap<String, Any?>) {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsTracker.instance.logEvent(eventName, params)
        }
    }

    fun logButtonClick(ctaName: String) {
        val params = getAnalytics()
        logAsync(
            "paywall_btn_$ctaName",
            linkedMapOf<String, Any?>(
                "subs_flow" to params.funnelFlow,
                "name" to params.cta,
            )
        )
    }

    /**
     * Built on first use and then cached. Changes to source, campaign or placement after the first
     * call are not reflected.
     */
    fun getAnalytics(): PaywallTracker.TrialParams {
        var params = analytics
        if (params == null) {
            params = PaywallTracker.createPaywallContext(
                App.getAppInstance(),
                "Offer New",
                source,
                campaign,
                placement
            )
            analytics = params
        }
        return params
    }
}
