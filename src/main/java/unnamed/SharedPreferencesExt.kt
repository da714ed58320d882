/*
 * One-call writes of an Int, Long or String to these preferences, each through its own editor
 * committed with apply.
 */
package unnamed

import android.content.SharedPreferences

fun SharedPreferences.putInt(key: String, value: Int) {
    edit().putInt(key, value).apply()
}

fun SharedPreferences.putLong(key: String, value: Long) {
    edit().putLong(key, value).apply()
}

fun SharedPreferences.saveString(key: String, value: String) {
    edit().putString(key, value).apply()
}
