package unnamed

/**
 * The app's billing state that screens read. The store's product query is not rebuilt here, so
 * no subscription product is loaded.
 */
class AppConfig {
    val subscriptionProducts = ArrayList<SubscriptionProduct>()
}
