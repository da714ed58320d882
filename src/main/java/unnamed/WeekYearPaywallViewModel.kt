/*
 * Holds the state for a paywall that offers a weekly and a yearly subscription. selectDefaultPlan
 * narrows the catalog's products to those two ids, stores them in plans and settles
 * selectedPlanId, keeping a choice that is still offered or falling back to week and then year.
 * selectPlan records a new choice and, for the two known ids only, reports a button event built
 * from subsFlowInfo. UI events go through emitUiEvent, which lets only the first one through for
 * the life of the view model.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeekYearPaywallViewModel(
    val catalog: AppConfig,
    navigation: AppNavigator
) : NavigationViewModel(navigation) {

    private val _plans = MutableLiveData<List<SubscriptionProduct>>()
    val plans: MutableLiveData<List<SubscriptionProduct>> = _plans

    private val _selectedPlanId = MutableLiveData<String>("subsweek")
    val selectedPlanId: MutableLiveData<String> = _selectedPlanId

    private val _uiEvents = MutableLiveData<UiEvent>()
    val uiEvents: MutableLiveData<UiEvent> = _uiEvents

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

    var subsFlowInfo: PaywallTracker.PaywallContext? = null

    var hasLoadedPlans = false
    var hasShownPrompt = false


    fun emitUiEvent(event: UiEvent) {
        synchronized(this) {
            if (eventEmitted) return
            eventEmitted = true
        }

        viewModelScope.launch(Dispatchers.Main.immediate) {
            _uiEvents.value = event
        }
    }

    fun sendAnalyticsEvent(event: String, params: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsTracker.instance.logEvent(event, params)
        }
    }
    /** A link or button of the paywall was tapped ("tos" ...). */
    fun logEvent(button: String) = trackPaywallButton(button)

    fun trackPaywallButton(button: String) {
        // While subsFlowInfo is null no button event is sent, so it must be set before selections
        // are tracked.
        val subs = subsFlowInfo ?: return
        val event = "paywall_btn_$button"
        val params = mapOf("subs_flow" to subs.subsFlow, "name" to subs.name)
        sendAnalyticsEvent(event, params)
    }

    fun findPlan(productId: String?): SubscriptionProduct? {
        return _plans.value?.firstOrNull { it.productId == productId }
    }

    fun selectPlan(productId: String) {
        _selectedPlanId.value = productId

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

        val filtered = catalog.subscriptionProducts
            .filter { product ->
                allowedIds.any { id -> product.productId == id }
            }

        _plans.value = filtered

        // Keep the current selection while it is still offered, otherwise fall back to week, then year.
        val currentSelection = _selectedPlanId.value
        // For example, if subsyear was selected but the catalog offers only subsweek, the
        // selection becomes subsweek.
        val selection = currentSelection?.takeIf { selectedId ->
            filtered.any { product -> product.productId == selectedId }
        } ?: order.firstNotNullOfOrNull { preferredId ->
            filtered.firstOrNull { product -> product.productId == preferredId }
        }?.productId

        if (selection != null && selection != _selectedPlanId.value) {
            _selectedPlanId.value = selection
        }
    }

    /** True once FinishStep or PremiumActivated has been sent. */
    val isPurchaseEventEmitted: Boolean get() = eventEmitted

    fun selectYearlyPlan() = selectPlan("subsyear")

    val selectedPlan: SubscriptionProduct? get() = findPlan(_selectedPlanId.value)

    fun launchBillingFlow(activity: Activity, plan: SubscriptionProduct) {
        // A purchase already under way gets no second flow.
        if (eventEmitted || catalog.launchTracker.hasActiveAttempt()) return
        trackPaywallButton("get")
        catalog.purchase(plan, activity as FragmentActivity)
    }

    fun restorePurchases(activity: Activity) {
        if (eventEmitted || catalog.launchTracker.hasActiveAttempt()) return
        trackPaywallButton("restore")
        catalog.restore(activity as FragmentActivity)
    }
}
