package unnamed

/** One store offer of a subscription product: its token and its pricing phases, in order. */
data class SubscriptionOffer(val offerToken: String, val phases: List<PricingPhaseInfo>)

/** One pricing phase of an offer; a price of 0 micros is a free (trial) phase. */
data class PricingPhaseInfo(
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val billingPeriod: String,
    val recurrenceMode: RecurrenceMode,
)

enum class RecurrenceMode { INFINITE_RECURRING, FINITE_RECURRING, NON_RECURRING }
