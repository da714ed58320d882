/*
 * Picks one of two navigation destinations from the attribution value stored for this context.
 */
package unnamed

import android.content.Context

object CacheFactory {

    @JvmStatic
    fun create(context: Context): NavigationCommand {
        val raw = SubscriptionFlowAttribution.loadAttribution(context)
        val attribution = SubscriptionFlowAttribution.attributionParams(raw)
        // Only a stored value of exactly 1 picks the first destination, and every other value
        // picks the alternate one.
        return if (raw == 1) {
            NavigationCommand(TypeOneResourceSource(attribution), true)
        } else {
            NavigationCommand(AlternatePaywallDestination(attribution), true)
        }
    }
}
