package unnamed

import android.animation.ValueAnimator
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** The trial product arrived (or is missing): the prices are shown again. */
class TrialObserver(private val fragment: PaywallWeekTrialFragment) : Observer<SubscriptionProduct?> {
    override fun onChanged(value: SubscriptionProduct?) {
        fragment.bindPrice(fragment.binding)
    }
}

/** The trial is there: the storage meter runs from full down to what the trial would free. */
class PremiumObserver(private val fragment: PaywallWeekTrialFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.progressAnimator?.cancel()
        fragment.progressAnimator = ValueAnimator.ofFloat(1f, 0.3f).apply {
            duration = 2000L
            addUpdateListener { fragment.updateProgress(it.animatedValue as Float) }
            start()
        }
    }
}

/** The step ends: the subscription flow goes on, or a paywall shown on its own closes. */
class UiEventObserver(private val fragment: PaywallWeekTrialFragment) : Observer<PaywallWeekTrialViewModel.PaywallUiEvent> {
    override fun onChanged(value: PaywallWeekTrialViewModel.PaywallUiEvent) {
        val flow = fragment.parentFragment as? PaywallWeekTrialFragment.Listener
        when (value) {
            PaywallWeekTrialViewModel.PaywallUiEvent.PremiumActivated ->
                flow?.startTrialClicked() ?: fragment.closeIfNeeded()
            PaywallWeekTrialViewModel.PaywallUiEvent.FinishStep,
            PaywallWeekTrialViewModel.PaywallUiEvent.SkipStep ->
                flow?.closePaywall() ?: fragment.closeIfNeeded()
        }
    }
}

/** Sizes the meter's fill to its share of the track once the track is laid out. */
class ProgressTicker(
    private val fragment: PaywallWeekTrialFragment,
    private val binding: PaywallWeekTrialBinding,
    private val position: Float,
) : Runnable {
    override fun run() {
        if (fragment.binding !== binding) return
        val params = binding.progressFill.layoutParams
        params.width = (binding.progressTrack.width * position).toInt()
        binding.progressFill.layoutParams = params
    }
}

/** Each load of the store's products checks again whether the weekly trial is there. */
class ProductsUpdateHandler(private val viewModel: PaywallWeekTrialViewModel) : (Int) -> Unit {
    override fun invoke(version: Int) = viewModel.checkTrialAvailability()
}

/** Only a purchase that the store confirms ends the step as bought. */
class NavigatorListener(private val viewModel: PaywallWeekTrialViewModel) : PurchaseCallback {
    override fun onPurchaseResult(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            viewModel.emitUiEvent(PaywallWeekTrialViewModel.PaywallUiEvent.PremiumActivated)
        }
    }
}
