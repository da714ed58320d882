// Stand-ins for the `unnamed` names that the big-files, trash and system-clean pieces call and
// that no served library gives under these names.
package unnamed

import android.content.SharedPreferences

/** The app's renamed preferences helper: writes one string and applies it. */
object PrefsUtils {
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
