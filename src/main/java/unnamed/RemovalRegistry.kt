package unnamed

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * The installed apps that an uninstall notification can name: once a package is gone the package
 * manager no longer knows its label, so the install receiver keeps (app name, package) pairs here
 * (prefs "removal_registry"), and the removal receiver reads them, then records the removal, which
 * drops the package's pairs.
 */
object RemovalRegistry {
    private const val PREFS_NAME = "removal_registry"
    private const val KEY_ENTRIES = "entries"

    val lock = Any()

    /** Null until [ensureLoaded]; each pair is (app name, package name). */
    var entries: MutableList<Pair<String, String>>? = null
        private set

    fun ensureLoaded(context: Context) {
        synchronized(lock) {
            if (entries != null) return
            val stored = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ENTRIES, null)
            val array = stored?.let { runCatching { JSONArray(it) }.getOrNull() } ?: JSONArray()
            entries = (0 until array.length()).mapNotNull { i ->
                array.optJSONObject(i)?.let { it.optString("name") to it.optString("package") }
            }.toMutableList()
        }
    }

    /** Keeps an installed (or updated) app's name for its package, replacing an older name. */
    fun markRecentlyInstalled(context: Context, appName: String, packageName: String) {
        ensureLoaded(context)
        synchronized(lock) {
            val list = entries!!
            list.removeAll { it.second == packageName }
            list.add(appName to packageName)
            save(context, list)
        }
    }

    /** Records that the package was removed: its pairs are dropped. */
    fun record(context: Context, packageName: String) {
        ensureLoaded(context)
        synchronized(lock) {
            val list = entries!!
            if (list.removeAll { it.second == packageName }) save(context, list)
        }
    }

    private fun save(context: Context, list: List<Pair<String, String>>) {
        val array = JSONArray()
        list.forEach { (name, pkg) -> array.put(JSONObject().put("name", name).put("package", pkg)) }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_ENTRIES, array.toString()).apply()
    }
}
