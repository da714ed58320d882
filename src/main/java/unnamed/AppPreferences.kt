package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's INTERNAL_PREFERENCES, for the values view models keep between launches. */
class AppPreferences(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
