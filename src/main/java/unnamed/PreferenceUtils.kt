/*
 * Static helper that stores one int through an asynchronous apply().
 */
package unnamed

import android.content.SharedPreferences

object PreferenceUtils {
    @JvmStatic
    fun putInt(preferences: SharedPreferences, key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
