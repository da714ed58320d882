package unnamed

import android.content.Context
import android.content.pm.PackageManager
import java.io.File
import kotlin.coroutines.coroutineContext

class AppScanViewModel(navigator: Navigator, cleaningEvents: CleaningEvents) : NavigationViewModel(navigator) {

    init {
        observeCleaningEvents(cleaningEvents)
    }

    val requestCode = 13473
    @Volatile var running = false
    var started = false

    val mutableProgress = jq5(0)
    val progress: jq5<Int> = mutableProgress
    val mutableTotal = jq5<Int?>(0)
    val total: jq5<Int?> = mutableTotal
    val mutableSizeBytes = jq5(0L)
    val sizeBytes: jq5<Long> = mutableSizeBytes
    val mutableDone = jq5(false)
    val done: jq5<Boolean> = mutableDone
    val mutableApps = jq5<List<AppItem>>(ArrayList())
    val apps: jq5<List<AppItem>> = mutableApps
    val lock = Any()
    val pendingItems = ArrayList<AppItem>()

    override fun d() {
        running = false
    }

    fun getMatchingPermissions(manager: PackageManager, app: AppItem): ArrayList<AppPermission> {
        val list = ArrayList<AppPermission>()
        try {
            // requestedPermissions is null for a package that requests none, so it is checked
            // before looping.
            val permissionsArray = manager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            if (permissionsArray != null)
                for (permission in permissionsArray)
                    for (candidate in AppPermission.values())
                        // A requested permission adds every AppPermission whose permissionName
                        // matches it.
                        if (candidate.permissionName == permission.toString())
                            list.add(candidate)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return list
    }

    suspend fun scanApps(context: Context) {
        val installedApps = tm0.i(d22.f, InstalledAppsLoader(context, null)) as List<*>
        tm0.i(l55.a.z0(), AppListPublisher(this, installedApps, null))
    }

    fun updateStats() {
        mutableProgress.k(0)
        // Total becomes null while apps holds no value yet.
        mutableTotal.k(apps.d()?.size)
        mutableSizeBytes.k(0L)
        // Progress counts the selected apps only, adding one per selected item.
        apps.d()?.forEach { if (it.isSelected) mutableProgress.k(mutableProgress.d()!! + 1) }
        // Size is summed over every app, selected or not.
        apps.d()?.forEach { mutableSizeBytes.k(mutableSizeBytes.d()!! + it.size) }
    }

    companion object {

        suspend fun loadTotalSize(context: Context): Pair<Int, Long> {
            val launchableApps = tm0.i(d22.f, LaunchableAppsLoader(context, null)) as Iterable<Pair<*, *>>
            // The app's own package is left out of the count
            val packageList = ArrayList<AppItem>().apply {
                launchableApps
                    .map { if (it.second == "com.example.toolapp") null else it }
                    .map { if (it != null) AppItem(it.first as String, it.second as String) else null }
                    .forEach { it?.let(this::add) }
            }
            val size: Long = packageList.sumOf {
                xg4.f(coroutineContext)
                try {
                    // Size is the byte length of the file at publicSourceDir. An app whose info
                    // cannot be read counts as 0 bytes.
                    File(context.packageManager.getApplicationInfo(it.packageName, 0).publicSourceDir).length()
                } catch (e: Exception) { 0L }
            }
            // First is the number of apps counted, second their summed file sizes.
            return Pair(packageList.size, size)
        }
    }
}
