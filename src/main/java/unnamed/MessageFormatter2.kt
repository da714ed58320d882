package unnamed

import android.content.Context

/** The app-data folders a junk search names while it runs: (package, Android/data path) of each installed app. */
object MessageFormatter2 {
    @JvmStatic
    fun getEntries(context: Context): List<Pair<String, String?>> =
        context.packageManager.getInstalledApplications(0).map { it.packageName to "Android/data/${it.packageName}" }
}
