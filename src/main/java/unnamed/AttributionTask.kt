package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * Asks the backend which referral this install is attributed to: it answers with the install
 * referrer it holds for the user ("referrer", blank when organic). Posting it is the attribution
 * report the backend keeps.
 */
class AttributionTask(
    private val context: BootstrapContext,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> ReferralSnapshot? {

    override suspend fun invoke(scope: CoroutineScope): ReferralSnapshot? {
        val app = context.application
        val response = context.api.post(
            "attribution",
            mapOf(
                "userId" to context.identity.currentUserId(),
                "packageName" to app.packageName,
                "signals" to context.store.signals,
            ),
        )
        if (response.statusCode !in 200..299) throw IOException("attribution failed: HTTP ${response.statusCode}")
        val referrer = JSONObject(response.body).optString("referrer")
        return if (referrer.isBlank()) null else ReferralSnapshot.parse(referrer)
    }
}
