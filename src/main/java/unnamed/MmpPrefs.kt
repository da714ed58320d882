package unnamed

import android.content.SharedPreferences

fun putStringPreference(prefs: SharedPreferences, key: String, value: String) {
    prefs.edit().putString(key, value).apply()
}

/** A media source other than blank, "organic" or "unknown" names the network the install came from. */
fun isAttributedMediaSource(mediaSource: String): Boolean =
    mediaSource.isNotBlank() && !mediaSource.equals("organic", ignoreCase = true) && !mediaSource.equals("unknown", ignoreCase = true)
