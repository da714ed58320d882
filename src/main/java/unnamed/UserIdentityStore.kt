/*
 * Keeps one user id in private shared preferences, mirrored in a state flow. getOrCreateUserId
 * makes and saves the id on first use, and currentUserId errors until then.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

class UserIdentityStore(context: Context) : IdentityProvider {

    private val prefs = context.getSharedPreferences(IDENTITY_PREFS, Context.MODE_PRIVATE)

    /**
     * A missing key reads as an empty string, which both methods treat as having no id.
     */
    private val userIdState = MutableStateFlow(prefs.getString(KEY_USER_ID, null).orEmpty())

    override fun getOrCreateUserId(generate: () -> String?): String {
        val cached = userIdState.value.takeUnless(String::isBlank)
        if (cached != null) {
            return cached
        }

        // A generated value that is null, or blank after trimming, falls back to a random UUID.
        val generatedUserId = generate()
            ?.trim()
            ?.takeUnless(String::isBlank)
            ?: UUID.randomUUID().toString()

        prefs.put(KEY_USER_ID, generatedUserId)
        userIdState.value = generatedUserId
        return generatedUserId
    }

    override fun currentUserId(): String {
        val userId = userIdState.value.takeUnless(String::isBlank)

        if (userId == null) {
            error("SampleSdk identity is not initialized.")
        }

        return userId
    }

    private companion object {
        const val IDENTITY_PREFS = "garneno_sdk_identity"
        const val KEY_USER_ID = "garneno_user_id"
    }
}
