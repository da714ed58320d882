/*
 * Holds the state of an app list screen as LiveData: the list, a selected count, a total count, a
 * byte sum and a done flag. scanApps loads apps on the IO dispatcher and hands them to a publisher
 * on the main thread, and fillDataset passes the same ViewModel to FillDatasetTask. updateStats
 * and refresh then recompute the counters and texts from whatever the list holds. Several public
 * names return the same LiveData object: progress and selectedCount, and done and taskCompleted.
 * loadTotalSize is a separate companion entry that counts the apps from LaunchableAppsLoader and
 * sums their package file sizes.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.fragments.appsManager.FillDatasetTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class AppScanViewModel(navigator: Navigator, cleaningEvents: CleaningEvents) : NavigationViewModel(navigator) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call happens
     * before any property declared below it is assigned.
     */
    init {
        observeCleaningEvents(cleaningEvents)
    }

    val requestCode = 13473
    val navigationEvents = navigator.dialogAnswers
    /**
     * Volatile so a write on one thread is seen by code reading it on another; onCleared sets it
     * to false when the ViewModel is discarded.
     */
    @Volatile var running = false
    @JvmField var started = false

    val mutableProgress = MutableLiveData(0)
    /**
     * The same object as mutableProgress, typed as MutableLiveData, so writes through either name
     * reach the same observers.
     */
    val progress: MutableLiveData<Int> = mutableProgress
    val mutableTotal = MutableLiveData<Int?>(0)
    val total: MutableLiveData<Int?> = mutableTotal
    val mutableSizeBytes = MutableLiveData(0L)
    val sizeBytes: MutableLiveData<Long> = mutableSizeBytes
    val mutableDone = MutableLiveData(false)
    val done: MutableLiveData<Boolean> = mutableDone
    val mutableApps = MutableLiveData<MutableList<AppItem>>(ArrayList())
    val apps: MutableLiveData<MutableList<AppItem>> = mutableApps
    val lock = Any()
    val pendingItems = ArrayList<AppItem>()

    override fun onCleared() {
        running = false
    }

    /**
     * Returns, in the order the package requests them, each AppPermission constant whose
     * permissionName equals a requested permission string. An unknown package is logged and gives
     * an empty list, as does a package that requests nothing. If two constants share a name, both
     * are added.
     */
    fun getMatchingPermissions(manager: PackageManager, app: AppItem): ArrayList<AppPermission> {
        val list = ArrayList<AppPermission>()
        try {
            val permissionsArray = manager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            if (permissionsArray != null)
                for (permission in permissionsArray)
                    for (candidate in AppPermission.values())
                        // Every requested permission is compared against every enum constant, so
                        // the cost grows with the product of the two counts.
                        if (candidate.permissionName == permission.toString())
                            list.add(candidate)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * The publisher runs on Main.immediate because LiveData.setValue must be called on the main
     * thread; immediate avoids a second dispatch when the caller is already on it.
     */
    suspend fun scanApps(context: Context) {
        val installedApps = withContext(Dispatchers.IO) { InstalledAppsLoader(context, null).run() }
        withContext(Dispatchers.Main.immediate) { AppListPublisher(this@AppScanViewModel, installedApps, null).run() }
    }

    /**
     * Must run on the main thread because it sets LiveData values. Example: three apps of sizes
     * 10, 20 and 30 with two selected give progress 2, total 3 and sizeBytes 60. total becomes
     * null when the list LiveData holds null.
     */
    fun updateStats() {
        mutableProgress.value = 0
        mutableTotal.value = apps.value?.size
        mutableSizeBytes.value = 0L
        // Both loops read the running value back with !!, which relies on the resets above having
        // set 0 first.
        apps.value?.forEach { if (it.isSelected) mutableProgress.value = mutableProgress.value!! + 1 }
        // Sums the size of every app, selected or not.
        apps.value?.forEach { mutableSizeBytes.value = mutableSizeBytes.value!! + it.size }
    }

    /** The request code of the system uninstall screen. */
    val deleteRequestCode get() = requestCode
    /** The number of selected apps (progress counts the selected ones). */
    val selectedCount: MutableLiveData<Int> get() = mutableProgress
    val freedSizeText = MutableLiveData("")
    val foundCountText = MutableLiveData("")
    val taskCompleted: MutableLiveData<Boolean> get() = mutableDone
    /** True once the search has started, so a recreated view shows the list without a new search. */
    var scanCompleted = false

    /** Recounts the selection and the found apps and sets the texts the screen shows. */
    fun refresh() {
        updateStats()
        foundCountText.value = (total.value ?: 0).toString()
        // Unlike sizeBytes, this sums only the selected apps: with sizes 10, 20 and 30 and the
        // first and last selected, the formatter gets 40.
        freedSizeText.value = SizeFormatter.format(apps.value.orEmpty().filter { it.isSelected }.sumOf { it.size })
    }

    /** Fills the scanned apps with icon, size and permissions, leaves out trusted ones, sorts and posts them. */
    suspend fun fillDataset(context: Context, gson: AdHelper) {
        FillDatasetTask(this, context, gson).run()
    }

    companion object {

        /**
         * Returns the number of apps kept and the summed byte length of each one's publicSourceDir
         * file. Only the loading runs on the IO dispatcher; the sizing loop runs in the caller's
         * context.
         */
        suspend fun loadTotalSize(context: Context): Pair<Int, Long> {
            val launchableApps = withContext(Dispatchers.IO) { LaunchableAppsLoader(context, null).run() }
            // The app's own package is left out of the count
            val packageList = ArrayList<AppItem>().apply {
                // Each pair's first and second are cast to String, so a component of another type
                // throws ClassCastException. Example: three pairs, one of them for the app's own
                // package, give a count of 2.
                launchableApps
                    .map { if (it.second == "com.zenbevex.superapp.pro") null else it }
                    .map { if (it != null) AppItem(it.first as String, it.second as String) else null }
                    .forEach { it?.let(this::add) }
            }
            val size: Long = packageList.sumOf {
                // Checked once per package, so cancelling the caller ends the loop with a
                // CancellationException between lookups.
                coroutineContext.ensureActive()
                try {
                    // A package that can no longer be resolved, or any other failure, adds 0 bytes
                    // instead of aborting the sum.
                    File(context.packageManager.getApplicationInfo(it.packageName, 0).publicSourceDir).length()
                } catch (e: Exception) { 0L }
            }
            return Pair(packageList.size, size)
        }
    }

    /** Set once the apps screen is ready to run its countdown (ViewModelToggle). */
    @JvmField var isReady = false
}
