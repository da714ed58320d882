package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** The offer's purchase answer: only a purchase the store confirms ends the step as bought. */
class OfferPurchaseListener(private val viewModel: PaywallOfferNewViewModel) : PurchaseCallback {
    override fun onPurchaseResult(result: BillingResult, purchases: List<Purchase>?) {
        viewModel.isProcessing = false
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            viewModel.emitUiEvent(PaywallOfferNewViewModel.PaywallOfferNewEvent.PremiumActivated)
        }
    }
}
