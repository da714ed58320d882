/*
 * Builds analytics parameter maps for paywall, product and offer events. createPaywallContext
 * fills any missing part of a PaywallContext from the stored subscription flow attribution, a
 * persisted paywall counter, or a "0" default. The params functions then turn that context, or a
 * product or offer name, into insertion-ordered string maps with caller-supplied extra pairs added
 * last.
 */
package unnamed

import android.content.Context

public object PaywallTracker {
    public data class PaywallContext public constructor(
        public val name: String,
        public val subsFlow: String,
        public val paywallCounter: String,
        public val successCounter: String
    )

    @JvmStatic
    public fun createPaywallContext(
        context: Context,
        paywallName: String,
        subsFlow: String?,
        paywallCounter: String?,
        successCounter: String?
    ): PaywallContext {
        /**
         * A null or blank subsFlow falls back to the string form of the attribution.
         */
        val resolvedSubsFlow = subsFlow?.takeIf { !it.isBlank() }
            ?: SubscriptionFlowAttribution.loadAttribution(context).toString()

        val resolvedPaywallCounter = if (paywallCounter != null && !paywallCounter.isBlank()) {
            paywallCounter
        } else {
            // Each paywall shown without an explicit counter increments the stored total
            val sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0)
            // On first use the stored 0 becomes "1", and a stored 4 becomes "5". apply updates the
            // preferences in memory at once and writes to disk asynchronously.
            val count = sharedPreferences.getInt("PAYWALL_TOTAL_COUNT_KEY_V1", 0) + 1
            sharedPreferences.edit().putInt("PAYWALL_TOTAL_COUNT_KEY_V1", count).apply()
            count.toString()
        }

        /**
         * A null or blank successCounter becomes "0".
         */
        val resolvedSuccessCounter = successCounter
            ?.takeIf { !it.isBlank() }
            ?: "0"

        return PaywallContext(
            name = paywallName,
            subsFlow = resolvedSubsFlow,
            paywallCounter = resolvedPaywallCounter,
            successCounter = resolvedSuccessCounter
        )
    }

    /**
     * Yields the same keys in the same order as paywallEventParams. An extra pair whose key
     * already exists replaces that value but keeps the key's original position, because re-putting
     * a key does not change LinkedHashMap insertion order.
     */
    @JvmStatic
    public fun paywallContextParams(paywallContext: PaywallContext, vararg extra: Pair<String, String>): LinkedHashMap<String, String> {
        return linkedMapOf(
            "subs_flow" to paywallContext.subsFlow,
            "name" to paywallContext.name,
            "paywall_counter" to paywallContext.paywallCounter,
            "succes_counter" to paywallContext.successCounter,
            *extra
        )
    }

    @JvmStatic
    public fun paywallEventParams(paywallContext: PaywallContext, vararg extra: Pair<String, String>): LinkedHashMap<String, String> {
        return linkedMapOf(
            "subs_flow" to paywallContext.subsFlow,
            "name" to paywallContext.name,
            "paywall_counter" to paywallContext.paywallCounter,
            "succes_counter" to paywallContext.successCounter,
            *extra
        )
    }

    /**
     * An explicit non-blank subsFlow wins. Otherwise the product name selects a fixed code, and
     * any unlisted name gives "0". durationDays is clamped to at least 1, so 0 or -3 gives "1" and
     * 7 gives "7".
     */
    @JvmStatic
    public fun productParams(productName: String, durationDays: Int, subsFlow: String?, vararg extra: Pair<String, String>): LinkedHashMap<String, String> {
        val resolvedSubsFlow = subsFlow?.takeIf { !it.isBlank() }
            ?: when (productName) {
                "Old Girl" -> "1"
                "Interface" -> "2"
                "New Girl" -> "3"
                "Quiz" -> "4"
                else -> "0"
            }

        val resolvedDuration = durationDays.coerceAtLeast(1).toString()

        return linkedMapOf(
            "name" to productName,
            "number" to resolvedDuration,
            "subs_flow" to resolvedSubsFlow,
            *extra
        )
    }

    /**
     * Uses the same fallback pattern as productParams with its own offer-name table. For example,
     * "Week Trial" with no subsFlow gives subs_flow "3".
     */
    @JvmStatic
    public fun offerParams(offerName: String, subsFlow: String?, vararg extra: Pair<String, String>): LinkedHashMap<String, String> {
        val resolvedSubsFlow = subsFlow?.takeIf { !it.isBlank() }
            ?: when (offerName) {
                "Offer Old" -> "2"
                "Week&Year Old" -> "1"
                "Week Trial" -> "3"
                "Week&Year New" -> "4"
                "Offer New" -> "5"
                else -> "0"
            }

        return linkedMapOf(
            "subs_flow" to resolvedSubsFlow,
            "name" to offerName,
            *extra
        )
    }

    /**
     * Flow 1 selects the Old names, and isX10Offer selects the Offer variants over Week&Year. For
     * example, flow 1 with true gives "Offer Old", and flow 2 with false gives "Week&Year New".
     * The string form of the attribution is passed as subsFlow, so offerParams uses it unless that
     * string is blank.
     */
    @JvmStatic
    public fun offerParamsForDevice(context: Context, isX10Offer: Boolean): LinkedHashMap<String, String> {
        val flow = SubscriptionFlowAttribution.loadAttribution(context)
        val isOldFlow = flow == 1
        val resolvedOfferName = when {
            isOldFlow && isX10Offer -> "Offer Old"
            isOldFlow -> "Week&Year Old"
            isX10Offer -> "Offer New"
            else -> "Week&Year New"
        }
        val resolvedSubsFlow = SubscriptionFlowAttribution.loadAttribution(context).toString()
        return offerParams(resolvedOfferName, resolvedSubsFlow)
    }
}
