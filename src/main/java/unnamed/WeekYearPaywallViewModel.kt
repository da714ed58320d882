/*
 * Holds the state for a paywall that offers a weekly and a yearly subscription. selectDefaultPlan
 * narrows the catalog's products to those two ids, stores them in plans and settles
 * selectedPlanId, keeping a choice that is still offered or falling back to week and then year.
 * selectPlan records a new choice and, for the two known ids only, reports a button event built
 * from subsFlowInfo. UI events go through emitUiEvent, which lets only the first one through for
 * the life of the view model.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeekYearPaywallViewModel(
    val catalog: AppConfig,
    savedStateHandle: i67
) : NavigationViewModel(savedStateHandle) {

    private val _plans = jq5<List<SubscriptionProduct>>()
    val plans: jq5<List<SubscriptionProduct>> = _plans

    private val _selectedPlanId = jq5<String>("subsweek")
    val selectedPlanId: jq5<String> = _selectedPlanId

    private val _uiEvents = jq5<UiEvent>()
    val uiEvents: jq5<UiEvent> = _uiEvents

    sealed class UiEvent {
        data object FinishStep : UiEvent()
        data object PremiumActivated : UiEvent()
    }


    /**
     * This is read and set under the lock on this in emitUiEvent, and it is never reset, so only
     * one of FinishStep and PremiumActivated can ever be sent.
     */
    @Volatile
    private var eventEmitted = false

    var subsFlowInfo: PaywallTracker.TrialParams? = null

    var hasLoadedPlans = false
    var hasShownPrompt = false


    fun emitUiEvent(event: UiEvent) {
        synchronized(this) {
            if (eventEmitted) return
            eventEmitted = true
        }

        viewModelScope.launch(Dispatchers.Main.immediate) {
            _uiEvents.k(event)
        }
    }

    fun sendAnalyticsEvent(event: String, params: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            Ti.event(event = event, params = params)
        }
    }
    fun trackPaywallButton(button: String) {
        // While subsFlowInfo is null no button event is sent, so it must be set before selections
        // are tracked.
        val subs = subsFlowInfo ?: return
        val event = "paywall_btn_$button"
        val params = mapOf("subs_flow" to subs.subsFlow, "name" to subs.name)
        sendAnalyticsEvent(event, params)
    }

    fun findPlan(productId: String): SubscriptionProduct? {
        return _plans.d()?.firstOrNull { it.productId == productId }
    }

    fun selectPlan(productId: String) {
        _selectedPlanId.k(productId)

        // Other ids are still stored as the selection but are never tracked.
        val button = when (productId) {
            "subsweek" -> "week"
            "subsyear" -> "year"
            else -> return
        }

        trackPaywallButton(button)
    }

    fun selectDefaultPlan() {
        val allowedIds = setOf("subsweek", "subsyear")
        val order = listOf("subsweek", "subsyear")

        val filtered = catalog.products
            .filter { product ->
                allowedIds.any { id -> product.productId == id }
            }

        _plans.l(filtered)

        // Keep the current selection while it is still offered, otherwise fall back to week, then year.
        val currentSelection = _selectedPlanId.d()
        // For example, if subsyear was selected but the catalog offers only subsweek, the
        // selection becomes subsweek.
        val selection = currentSelection?.takeIf { selectedId ->
            filtered.any { product -> product.productId == selectedId }
        } ?: order.firstNotNullOfOrNull { preferredId ->
            filtered.firstOrNull { product -> product.productId == preferredId }
        }?.productId

        if (selection != null && selection != _selectedPlanId.d()) {
            _selectedPlanId.l(selection)
        }
    }
}
