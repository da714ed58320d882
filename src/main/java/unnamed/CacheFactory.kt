package unnamed

import android.content.Context

object CacheFactory {

    fun create(context: Context): Resource {
        val raw = SubscriptionFlowAttribution.loadAttribution(context)
        val attribution = SubscriptionFlowAttribution.attributionParams(raw)
        // Only a raw value of 1 selects the type-one source. Every other value uses the default
        // source.
        return if (raw == 1) {
            Resource(TypeOneResourceSource(attribution), true)
        } else {
            Resource(DefaultResourceSource(attribution), true)
        }
    }
}
