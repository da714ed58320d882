/*
 * Runs the offer step of a paywall: checkOfferAvailability looks for the yearly offer among the
 * repository's subscription products and publishes it, or null, through uiEvents. When the offer
 * is found it logs paywall_open once. When products are loaded but the offer is missing, it logs a
 * skip and emits SkipStep through eventsFlow. Analytics events are sent from viewModelScope on
 * Dispatchers.IO.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaywallOfferNewViewModel(
    val repository: AppConfig,
    navigation: AppNavigator
) : NavigationViewModel(navigation) {
    sealed class PaywallOfferNewEvent {
        data object PremiumActivated : PaywallOfferNewEvent()
        data object SkipStep : PaywallOfferNewEvent()
        data object FinishStep : PaywallOfferNewEvent()
    }

    private val offerEvents = MutableLiveData<SubscriptionProduct?>()
    val uiEvents: MutableLiveData<SubscriptionProduct?> = offerEvents

    private val eventsChannel = MutableLiveData<PaywallOfferNewEvent>()
    val eventsFlow = eventsChannel

    var source: String? = null
    var campaign: String? = null
    var placement: String? = null

    // Built on first use from source, campaign and placement
    private var analytics: PaywallTracker.PaywallContext? = null

    /**
     * Guards checkOfferAvailability: once the offer is published or the step is skipped, later
     * calls return early, so the offer is emitted and logged at most once.
     */
    private var offerFound = false
    private var paywallOpenLogged = false
    var isProcessing = false
    /** Set once the first view has taken the launch params and registered the listeners. */
    var isConfigured = false

    @Volatile
    private var isEmitting = false

    fun emitUiEvent(event: PaywallOfferNewEvent) {
        synchronized(this) {
            // Nothing in this class clears isEmitting, so only the first event reaches
            // eventsChannel. The check and the set share one lock, so two concurrent callers
            // cannot both get through.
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
        // offer is looked up only by an id that offerProductIds confirms, while available checks
        // the products directly, so null can be published as the offer even when available is
        // true.
        val offerProductId = if (repository.offerProductIds().contains("subsyearspec")) "subsyearspec" else null
        val offer = repository.subscriptionProducts.firstOrNull { it.productId == offerProductId }

        if (offerFound) return

        // A product qualifies only when it has the offer id and a non-empty offerPrice; a product
        // whose offerPrice is empty leaves the step unavailable.
        val available = repository.subscriptionProducts.isNotEmpty() &&
                repository.subscriptionProducts.any {
                    it.productId == "subsyearspec" && offerPrice(it).isNotEmpty()
                }

        if (available) {
            offerFound = true
            // LiveData setValue is synchronous and must run on the main thread, so this method
            // must be called there.
            offerEvents.value = offer

            if (!paywallOpenLogged) {
                paywallOpenLogged = true
                logAsync(
                    "paywall_open",
                    PaywallTracker.paywallEventParams(getAnalytics())
                )
            }
        } else {
            // The step is skipped only once the store's products have been loaded. Otherwise
            // offerFound stays false, so a later call can still find the offer.
            if ((repository.productsVersion.value as Number).toInt() > 0) {
                offerFound = true
                offerEvents.value = null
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

    private fun logAsync(eventName: String, params: Map<String, Any?>) {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsTracker.instance.logEvent(eventName, params)
        }
    }

    fun logButtonClick(ctaName: String) {
        val params = getAnalytics()
        logAsync(
            "paywall_btn_$ctaName",
            linkedMapOf<String, Any?>(
                "subs_flow" to params.subsFlow,
                "name" to params.name,
            )
        )
    }

    /**
     * The context is cached after the first call, so changes to source, campaign or placement made
     * afterwards don't reach button-click or paywall-open logs.
     */
    fun getAnalytics(): PaywallTracker.PaywallContext {
        var params = analytics
        if (params == null) {
            params = PaywallTracker.createPaywallContext(
                App.appContext,
                "Offer New",
                source,
                campaign,
                placement
            )
            analytics = params
        }
        return params
    }

    /** The offer's first-period price: the cheaper phase before the standard recurring one. */
    private fun offerPrice(product: SubscriptionProduct): String {
        val nodes = TreeUtils2.getSelectedNodes(product)
        return TreeUtils2.findNodeBefore(nodes, TreeUtils2.findLastRecurringNode(nodes))?.formattedPrice.orEmpty()
    }
}
