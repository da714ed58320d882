package unnamed

/**
 * offers holds untyped elements, so callers must cast each element themselves.
 */
data class SubscriptionProduct(
    val productId: String,
    val offers: ArrayList<*>
)
