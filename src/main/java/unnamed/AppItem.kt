package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.google.gson.reflect.TypeToken
import com.zenbevex.superapp.pro.presentation.app.App
import kotlin.coroutines.Continuation

/** An entry a list sorts by its key, largest first. */
interface ScanEntry {
    val sortKey: Long
}

/** One installed app in the apps manager: label, package, APK size, dangerous permissions. */
class AppItem(val name: String, val packageName: String) : ScanEntry {
    var isSelected = false
    var checked: Boolean
        get() = isSelected
        set(value) { isSelected = value }
    var sizeBytes = 0L
    var size: Long
        get() = sizeBytes
        set(value) { sizeBytes = value }
    var permissions: List<AppPermission> = emptyList()
    private var iconDrawable: Drawable? = null
    val icon: Drawable? get() = iconDrawable
    private var enabledFlag = true
    val enabled: Boolean get() = enabledFlag
    val label: String get() = name
    val isSystemApp: Boolean
        get() = try {
            App.appContext.packageManager.getApplicationInfo(packageName, 0).flags and ApplicationInfo.FLAG_SYSTEM != 0
        } catch (e: Exception) { false }

    override val sortKey: Long get() = sizeBytes

    fun setIcon(drawable: Drawable?) { iconDrawable = drawable }
    fun setEnabled(value: Boolean) { enabledFlag = value }
}

typealias AppInfo = AppItem
typealias TrustedAppEntry = TrustedImage
typealias ResultType = ScanStartAction
typealias Navigator = AppNavigator
typealias AdHelper = com.google.gson.Gson

/** Dangerous permissions the apps manager shows for an app. */
enum class AppPermission(val permissionName: String) {
    CAMERA("android.permission.CAMERA"),
    CONTACTS("android.permission.READ_CONTACTS"),
    LOCATION("android.permission.ACCESS_FINE_LOCATION"),
    MICROPHONE("android.permission.RECORD_AUDIO"),
    SMS("android.permission.READ_SMS"),
}

/** The launchable installed apps and what is kept about them. */
object AppRepository {
    /** (label, package) of each app with a launcher entry. */
    @JvmStatic
    fun listInstalledApps(context: Context): List<Pair<String, String>> {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return pm.queryIntentActivities(intent, 0)
            .map { it.activityInfo.applicationInfo }
            .distinctBy { it.packageName }
            .map { Pair(pm.getApplicationLabel(it).toString(), it.packageName) }
    }

    /** An uninstalled app leaves no trusted entry behind. */
    @JvmStatic
    fun removeApp(context: Context, packageName: String) {
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", 0)
        val type = object : TypeToken<MutableList<TrustedImage>>() {}.type
        val list: MutableList<TrustedImage> = try {
            App.gson.fromJson(prefs.getString("TRUSTED_LIST", null) ?: return, type)
        } catch (e: Exception) { return }
        if (list.removeAll { it.type == "TRUSTED_APP" && it.path == packageName })
            prefs.edit().putString("TRUSTED_LIST", App.gson.toJson(list)).apply()
    }
}

/** Loads the installed apps off the main thread. */
class InstalledAppsLoader(private val context: Context, continuation: Continuation<*>?) {
    fun run(): List<Pair<String, String>> = AppRepository.listInstalledApps(context)
}

/** The installed apps for the quick-scan total. */
class LaunchableAppsLoader(private val context: Context, continuation: Continuation<*>?) {
    fun run(): List<Pair<String, String>> = AppRepository.listInstalledApps(context)
}

/** Posts the scanned apps, except this app's own package, as the view model's app list. */
class AppListPublisher(private val viewModel: AppScanViewModel, private val installedApps: List<*>, continuation: Continuation<*>?) {
    fun run() {
        viewModel.mutableApps.value = installedApps.filterIsInstance<Pair<*, *>>()
            .filter { it.second != "com.zenbevex.superapp.pro" }
            .mapTo(ArrayList()) { AppItem(it.first as String, it.second as String) }
    }
}
