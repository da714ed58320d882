package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import unnamed.AnalyticsTracker
import unnamed.AppCategory
import unnamed.AppEntry
import unnamed.AppNavigator
import unnamed.BackEvent
import unnamed.BaseFragment2
import unnamed.NavigationViewModel
import unnamed.CleanerState.ScanCallbacks
import unnamed.ScreenType
import unnamed.TrustedImage

class DangerousAppsViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {
    /** The scanned, untrusted apps; the categories hold subsets of these same entries. */
    val apps = MutableLiveData<MutableList<AppEntry>>(ArrayList())
    val itemsData = MutableLiveData<List<AppEntry>>(emptyList())
    var itemCount = 0
    var datasetReady = false
    val readyState = MutableLiveData(false)
    val threatsCount = MutableLiveData(0)
    val selectedCount = MutableLiveData(0)
    /** How many installed apps the last scan looked at. */
    var scannedCount = 0
    var isScanned = false

    /** Lists the installed user apps, with the sensitive permissions each asks for, into apps. */
    @Suppress("DEPRECATION")
    fun ensureDataset(context: Context) {
        val pm = context.packageManager
        val sensitive = AppCategory.sensitivePermissions
        val found = pm.getInstalledApplications(0).filter {
            it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName
        }.map { info ->
            val requested = try {
                pm.getPackageInfo(info.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            AppEntry(info.packageName, pm.getApplicationLabel(info).toString(), requested.orEmpty().filter { it in sensitive }.toSet())
        }
        scannedCount = found.size
        apps.value = found.toMutableList()
    }

    /** Fills sizes, icons and sources, drops trusted apps, then publishes the list and its groups. */
    suspend fun runOperation(context: Context, gson: Gson) {
        val list = apps.value ?: ArrayList<AppEntry>().also { apps.value = it }
        coroutineScope {
            fillDatasetTrustCoroutine(list, gson, context, this@DangerousAppsViewModel)
            fillDatasetCoroutine(context, this@DangerousAppsViewModel, list)
        }
        isScanned = true
        refreshCategories()
    }

    /** Puts each app into every group it matches. */
    fun refreshCategories() {
        val current = apps.value.orEmpty()
        for (category in AppCategory.values()) {
            category.apps = current.filter { category.matches(it) }.toMutableList()
        }
        updateCounts()
    }

    /** Threats are the apps that fall into at least one group; selected counts the checked apps. */
    fun updateCounts() {
        val current = apps.value.orEmpty()
        threatsCount.value = current.count { entry -> AppCategory.values().any { entry in it.apps } }
        selectedCount.value = current.count { it.isSelected }
    }

    fun notifyAppsChanged() {
        apps.value = apps.value
        updateCounts()
    }

    /** The run (search or delete) the screen draws. */
    val cleanerState = DangerScanState(viewModelScope)

    /** The same run state, as the screen's scan check reads it. */
    val scanState: DangerScanState
        get() = cleanerState
    /** The group the user opened, null on the group list. */
    var currentCategory: AppCategory? = null
    /** The group a search was started for. */
    var scanCategory: AppCategory? = null

    /** Apps to uninstall one by one; queueIndex is the next one to start. */
    val uninstallQueue = ArrayList<AppEntry>()
    var queueIndex = 0
    val queueFinished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    var pendingUninstall: AppEntry? = null
    var uninstallRequestCode: Int? = null
    private var nextRequestCode = UNINSTALL_REQUEST_BASE

    var deletedCount = 0L
    var freedBytes = 0L

    /** The result the screen shows again when its view comes back. */
    var savedResult: ResultState? = null
    /** A fresh result not yet shown; the screen claims it once. */
    val pendingResult = AtomicReference<ResultState?>(null)
    var confirmedResult: ResultState? = null
    val resultFlow = MutableSharedFlow<ResultState?>(replay = 1, extraBufferCapacity = 1)
    var pendingCallback: Any? = null
    var stopReason = BackEvent.ON_BACK_STACKED
    var activityRef: WeakReference<MainActivity>? = null
    val uiEvents = MutableLiveData<Any?>()
    /** The stop dialog's answers. */
    val navigationEvents = navigator.dialogAnswers

    /** The attempt that may still publish its result: the run's generation when its ad was asked for. */
    var resultAttemptId: Long
        get() = cleanerState.generation
        set(value) {
            cleanerState.generation = value
        }

    /** Publishes the claimed result: kept for a recreated view, the run shown as over, handed to the screen. */
    val resultTask = ResultTask()

    inner class ResultTask {
        /** The result waiting to be shown. */
        val taskId: ResultState?
            get() = pendingResult.get()

        fun finish(result: ResultState?) {
            savedResult = result
            cleanerState.showResult()
            resultFlow.tryEmit(result)
        }
    }

    /** A new generation; work and results of the old one are no longer shown. */
    fun nextGeneration(): Long {
        cleanerState.generation += 1
        return cleanerState.generation
    }

    /**
     * A search lists and groups the apps; a delete waits until every queued uninstall has an
     * answer. The screen's progress runs beside it.
     */
    fun startScan(context: Context, callbacks: ScanCallbacks, isDelete: Boolean) {
        val appContext = context.applicationContext
        cleanerState.launch {
            if (isDelete) {
                if (queueIndex < uninstallQueue.size || pendingUninstall != null) queueFinished.first()
            } else {
                datasetReady = false
                startOperationCoroutine(this, appContext, App.gson)
            }
        }
    }

    /** Opens the system's uninstall screen for the entry (a failure to open it throws); returns its request code. */
    fun startUninstall(fragment: BaseFragment2, entry: AppEntry, context: Context): Any? {
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:" + entry.packageName))
            .putExtra(Intent.EXTRA_RETURN_RESULT, true)
        val code = nextRequestCode++
        uninstallRequestCode = code
        App.externalActionPending = true
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, code)
        return code
    }

    /** Queues the given apps for uninstalling from the start. */
    fun queueUninstall(entries: List<AppEntry>) {
        uninstallQueue.clear()
        uninstallQueue.addAll(entries.filter { it.removable })
        queueIndex = 0
        pendingUninstall = null
        uninstallRequestCode = null
    }

    /** Puts the apps on the trusted list (TRUSTED_LIST, type TRUSTED_APP) and takes them off every group. */
    fun addToTrusted(context: Context, entries: List<AppEntry>) {
        if (entries.isEmpty()) return
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val type = object : TypeToken<List<TrustedImage>>() {}.type
        val trusted: List<TrustedImage> = try {
            App.gson.fromJson<List<TrustedImage>>(prefs.getString("TRUSTED_LIST", "") ?: "", type) ?: emptyList()
        } catch (ignored: Exception) {
            emptyList()
        }
        val added = entries.map { TrustedImage(it.label, it.packageName, "TRUSTED_APP") }
        prefs.edit().putString("TRUSTED_LIST", App.gson.toJson((trusted + added).distinct())).apply()
        entries.forEach { it.trusted = true; it.removable = false; it.isSelected = false }
        apps.value?.removeAll { it in entries }
        refreshCategories()
        notifyAppsChanged()
    }

    fun markTaskCompleted(fragment: BaseFragment2, type: ScreenType) {
        AnalyticsTracker.instance.logEvent(
            "tool_completed",
            mapOf("screen" to type.name, "deleted" to deletedCount, "freed" to freedBytes, "from" to fragment.javaClass.simpleName)
        )
    }

    enum class ResultScreen { CATEGORY, FINAL, CLEANING_END, CATEGORIES, EMPTY, TRUSTED }

    /** What the screen shows after a run: the screen, the group, the totals, and the result ad state. */
    data class ResultState(
        val screen: ResultScreen,
        val category: AppCategory?,
        val deletedCount: Long,
        val freedBytes: Long,
        val adState: Any?,
    ) {
        /** What the result store keeps for the screen's result ad. */
        val payload: Any?
            get() = adState
    }

    companion object {
        const val UNINSTALL_REQUEST_BASE = 4100

        /** Apps the user installed from outside the Play Store (this app left out). */
        @Suppress("DEPRECATION")
        fun findDangerousApps(context: Context): List<ApplicationInfo> {
            val pm = context.packageManager
            return pm.getInstalledApplications(0).filter {
                it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName &&
                    pm.getInstallerPackageName(it.packageName) != "com.android.vending"
            }
        }

        /** The package that installed the app, null for a sideloaded one. */
        @Suppress("DEPRECATION", "UNUSED_PARAMETER")
        fun resolveSource(model: DangerousAppsViewModel, pm: PackageManager, entry: AppEntry): String? =
            try {
                pm.getInstallerPackageName(entry.packageName)
            } catch (e: IllegalArgumentException) {
                null
            }
    }
}
