/*
 * Writes single longs and booleans into the private INTERNAL_PREFERENCES file, which is opened
 * once per instance.
 */
package unnamed

import android.content.Context

/** The app's INTERNAL_PREFERENCES. */
class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * apply() saves to disk in the background.
     */
    fun saveLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
