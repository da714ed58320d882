/*
 * Reads the trusted list's app entries from shared preferences, each with a switch that starts on.
 */
package unnamed

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.zenbevex.superapp.pro.presentation.app.App

/** An app on the trusted list (TRUSTED_LIST entries of type TRUSTED_APP). */
class TrustedApp(val name: String, val packageName: String) {
    /**
     * Every loaded app starts enabled; load does not read this flag back.
     */
    var isEnabled = true

    companion object {
        fun load(context: Context): MutableList<TrustedApp> {
            val json = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                .getString("TRUSTED_LIST", "") ?: ""
            val list: List<TrustedImage?>? = try {
                // Gson returns null for an empty string, and malformed JSON lands in the catch, so
                // both give an empty list.
                App.gson.fromJson(json, object : TypeToken<List<TrustedImage?>?>() {})
            } catch (e: Exception) {
                null
            }
            // Null entries are dropped, and each entry's path becomes the app's packageName.
            return list.orEmpty().filterNotNull().filter { it.type == "TRUSTED_APP" }
                .map { TrustedApp(it.name, it.path) }.toMutableList()
        }
    }
}
