package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app-data folders the junk scan and the scheduler leave alone, as (label, folder name) pairs
 * kept as JSON in prefs INTERNAL_PREFERENCES / IGNORED_FOLDERS.
 */
object IgnoredFolderRepository {
    fun getIgnoredFolders(context: Context): List<Pair<String, String>> {
        val json = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            .getString("IGNORED_FOLDERS", null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Pair<String, String>>>() {}.type)
    }
}
