/*
 * Each call opens its own editor and applies one write, so several calls commit separately.
 */
package unnamed

import android.content.SharedPreferences

/** Writes one value into a SharedPreferences file. */
object PreferenceWriter {
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        // A null value removes the key.
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putInt(preferences: SharedPreferences, key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }
}
