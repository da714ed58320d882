// Stands in for Google Play Billing's client (com.android.billingclient, not served by Maven
// Central): there is no Play Store here, so the client connects at once, lists the app's
// subscriptions (subsweek, subsyear, subsyearspec) with fixed offers and prices, and answers every
// purchase as cancelled by the user, with no purchase. Nothing here makes a user paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import unnamed.BillingThreadFactory

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object ProductType {
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener!!)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor(BillingThreadFactory(this))

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        mainHandler.post {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
        }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        executor.execute {
            val known = params.productList.mapNotNull { catalog[it.productId] }
            val unfetched = params.productList.filter { it.productId !in catalog }.map { UnfetchedProduct(it.productId, 0) }
            mainHandler.post {
                listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), QueryProductDetailsResult(known, unfetched))
            }
        }
    }

    /** The user owns no subscription here. */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        mainHandler.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), emptyList()) }
    }

    /** The purchase sheet "opens" and the user backs out of it: no purchase is ever made. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        mainHandler.post {
            listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null)
        }
        return BillingResult(BillingResponseCode.OK, "")
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        private fun phase(price: String, micros: Long, period: String, mode: Int) =
            ProductDetails.PricingPhase(price, micros, "USD", period, mode)

        private fun product(id: String, vararg offers: ProductDetails.SubscriptionOfferDetails) =
            ProductDetails(id, offers.toList())

        private val catalog = mapOf(
            "subsweek" to product(
                "subsweek",
                ProductDetails.SubscriptionOfferDetails(
                    "subsweek-trial",
                    ProductDetails.PricingPhases(listOf(phase("Free", 0L, "P3D", 2), phase("$6.99", 6_990_000L, "P1W", 1)))
                ),
                ProductDetails.SubscriptionOfferDetails("subsweek-base", ProductDetails.PricingPhases(listOf(phase("$6.99", 6_990_000L, "P1W", 1))))
            ),
            "subsyear" to product(
                "subsyear",
                ProductDetails.SubscriptionOfferDetails("subsyear-base", ProductDetails.PricingPhases(listOf(phase("$39.99", 39_990_000L, "P1Y", 1))))
            ),
            "subsyearspec" to product(
                "subsyearspec",
                ProductDetails.SubscriptionOfferDetails(
                    "subsyearspec-intro",
                    ProductDetails.PricingPhases(listOf(phase("$19.99", 19_990_000L, "P1Y", 2), phase("$39.99", 39_990_000L, "P1Y", 1)))
                )
            ),
        )
    }
}
