/*
 * Pairs a product identifier with its mutable list of offers.
 */
package unnamed

data class SubscriptionProduct(
    val productId: String,
    val offers: ArrayList<SubscriptionOffer>
)
