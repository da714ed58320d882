package com.zenbevex.superapp.pro.presentation.fragments.dangerApps

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import kotlinx.coroutines.coroutineScope
import unnamed.AppCategory
import unnamed.AppEntry
import unnamed.AppNavigator
import unnamed.NavigationViewModel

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

    companion object {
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
