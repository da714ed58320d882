package unnamed

import android.content.SharedPreferences

/** The SDK's user id: created once per install, then read by every module. */
interface IdentityProvider {
    fun getOrCreateUserId(generate: () -> String?): String
    fun currentUserId(): String
}

/** Stores one string value at once (apply). */
internal fun SharedPreferences.put(key: String, value: String) {
    edit().putString(key, value).apply()
}
