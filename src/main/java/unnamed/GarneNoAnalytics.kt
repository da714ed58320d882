/*
 * Sends each ad event to the backend's "events" endpoint as an "ad_revenue" record with the
 * current user id, on a coroutine in the given scope, so track returns at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Sends the SDK's own events (ad revenue) to the backend, in the background. */
class GarneNoAnalytics(
    private val api: ApiClient,
    private val scope: CoroutineScope,
    private val userId: () -> String,
) {
    fun track(event: AdEvent) {
        scope.launch {
            // Any failure of the post is caught here, so it never reaches the caller or the scope.
            runCatching {
                // userId() is read when the coroutine runs, not when track is called.
                api.post(
                    "events",
                    mapOf(
                        "name" to "ad_revenue",
                        "userId" to userId(),
                        "type" to event.type.name,
                        "valueMicros" to event.valueMicros,
                        "currency" to event.currency,
                        "adUnit" to event.adUnit,
                        "provider" to event.provider,
                        "precision" to event.precision,
                    ),
                )
            }
        }
    }
}
