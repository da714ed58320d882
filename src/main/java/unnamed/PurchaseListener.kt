package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** The paywall's answer to a purchase or restore: it closes only when the store returns a purchase. */
class PurchaseListener(private val viewModel: PayWallViewModel) : PurchaseCallback {
    override fun onPurchaseResult(result: BillingResult, purchases: List<Purchase>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            viewModel.emitUiEvent(PayWallViewModel.UiEvent.ClosePayWall)
        } else {
            viewModel.logAsync("iap_result", mapOf("code" to result.responseCode.toString()))
        }
    }
}
