/*
 * Holds the state of a system-files cleaning screen. It scans a fixed root into per-kind path sets
 * and drops paths already in trash. It also drops kinds whose title is on a trusted list kept as
 * JSON in preferences, then publishes the rest as categories with LiveData totals. User toggles
 * change category flags and then assign a copied list so observers get a new value, after which
 * recalculateTotals rebuilds the counts. fillDataset must fill the list before toggling,
 * protecting or cleanSelected have anything to act on.
 */
package com.zenbevex.superapp.pro.presentation.fragments.system

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import unnamed.BackEvent
import unnamed.CategoryKind
import unnamed.CleanCategory
import unnamed.CleaningEvents
import unnamed.CompressionStats
import unnamed.NavigationViewModel
import unnamed.RetainedScanOperation
import unnamed.SizeFormatter
import unnamed.SourcePath
import unnamed.AppNavigator
import unnamed.CleanerState
import unnamed.StorageStats2
import unnamed.SystemDefaults
import unnamed.SystemFilesScanner
import unnamed.TrustedImage

class SystemViewModel(
    savedStateHandle: AppNavigator,
    cleaningEvents: CleaningEvents,
) : NavigationViewModel(savedStateHandle) {
    /**
     * Shared by taskRunner and cleanSelected, which reads its state just before each start.
     */
    val operation = RetainedScanOperation(viewModelScope)
    /** The current run (search or clean) that the screen draws. */
    val taskRunner = CleanerState(operation)

    init {
        // This init block runs before the property initializers declared below it, so the LiveData
        // fields after it are not yet set during this call.
        observeCleaningEvents(cleaningEvents)
    }
    
    private val _selectedItemCount = MutableLiveData(0)
    val selectedItemCount: LiveData<Int> = _selectedItemCount
    
    private val _totalItemCount = MutableLiveData(0)
    val totalItemCount: LiveData<Int> = _totalItemCount
    
    private val _selectedSize = MutableLiveData(0L)
    val selectedSize: LiveData<Long> = _selectedSize
    
    private val _isCleaning = MutableLiveData(false)
    val isCleaning: LiveData<Boolean> = _isCleaning

    /**
     * On API 30 and above only all-files access counts. Below that, both read and write
     * permissions must be granted. If App.appContext throws, the answer is false.
     */
    val hasStoragePermission: Boolean
        get() {
            val context = try {
                App.appContext
            } catch (e: Exception) {
                null
            } ?: return false
            return if (Build.VERSION.SDK_INT >= 30) {
                Environment.isExternalStorageManager()
            } else {
                val readState = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE")
                val writeState = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                readState == PackageManager.PERMISSION_GRANTED && writeState == PackageManager.PERMISSION_GRANTED
            }
        }

    /**
     * Every change assigns a new list instance, so observers are notified even when only flags
     * inside the same category objects changed.
     */
    internal val _categories = MutableLiveData<List<CleanCategory>>(ArrayList())
    val categories: LiveData<List<CleanCategory>> = _categories
    var backStackState = BackEvent.ON_BACK_STACKED
    var activityRef: WeakReference<MainActivity>? = null
    var permissionRequested = false

    /**
     * Zeroed at the start of each cleanSelected and sent as they stand by markTaskCompleted.
     */
    var selectedCategoryNames = emptyList<CategoryKind>()
    var cleanedItemCount = 0L
    var cleanedBytes = 0L

    fun cleanSelected(context: Context) {
        val appContext = context.applicationContext
        val deleteMode = StorageStats2.getDeleteMode(appContext)
        // Only ticked categories are cleaned. If no list has been loaded yet, this is empty.
        val selectedCategories = _categories.value.orEmpty().filter { it.selected }

        selectedCategoryNames = selectedCategories.map { it.name }
        // Each category's paths are copied with toList, so later changes to its mutable set do not
        // alter this work list.
        val items = ArrayList(selectedCategories.map { category -> category to category.paths.toList() })
        cleanedItemCount = 0L
        cleanedBytes = 0L
        // Captured before starting so the task can tell whether it is still the current run.
        val startTime = taskRunner.startTime
        val scanState = operation.state
        // The block runs under taskRunner. Passing this ViewModel gives the coroutine access to
        // the cleaned counters and the category list.
        taskRunner.startScan(false) {
            CleanSelectedOuterCoroutine(
                scanState,
                items,
                appContext,
                deleteMode,
                this@SystemViewModel,
                startTime
            ).run()
        }
    }

    /**
     * Rebuilds all three totals from zero. The total count covers every category and the selected
     * count and the size sum only selected ones.
     */
    fun recalculateTotals() {
        _selectedItemCount.value = 0
        _totalItemCount.value = 0
        _selectedSize.value = 0L
        // Example: a ticked category with 3 paths and 1 MB plus an unticked one with 2 paths gives
        // a total of 5, a selected count of 3 and a selected size of 1 MB.
        _categories.value?.forEach { category -> _totalItemCount.value = _totalItemCount.value!! + category.paths.size }
        _categories.value?.forEach { category -> if (category.selected) _selectedItemCount.value = _selectedItemCount.value!! + category.paths.size }
        _categories.value?.forEach { category -> if (category.selected) _selectedSize.value = _selectedSize.value!! + category.size }
    }

    var isScanning = false
        private set

    /**
     * Returns false only when filtering against trash throws a non-cancellation error. A trusted
     * list that cannot be read is treated as empty.
     */
    suspend fun fillDataset(context: Context, jsonHelper: Gson): Boolean {
        withContext(Dispatchers.Main) { _isCleaning.postValue(false) }

        val rawPaths = SystemFilesScanner.scan(File(CompressionStats.SYSTEM_FILES_PATH.path))
        var trustedList = emptyList<TrustedImage>()

        try {
            val type = object : TypeToken<List<TrustedImage>>() {}.type
            val sharedPref = context.getSharedPreferences(
                "INTERNAL_PREFERENCES",
                Context.MODE_PRIVATE
            )
            // A missing key yields an empty string. Gson returns null for empty input, hence the
            // fallback to an empty list below.
            val json = sharedPref.getString("TRUSTED_LIST", "") ?: ""
            trustedList = jsonHelper.fromJson(json, type) as List<TrustedImage>? ?: emptyList()
        } catch (ignored: Exception) {
        }

        val sourcePaths = try {
            // filterTo into a linked set keeps the scan order. ensureActive on each path lets a
            // cancelled scan stop partway through a long list.
            rawPaths.mapValues { (_, paths) ->
                paths.filterTo(linkedSetOf()) { path ->
                    coroutineContext.ensureActive()
                    !StorageStats2.isInTrash(SourcePath.StringPath(path), context)
                }
            }
        } catch (cancellation: CancellationException) {
            // CancellationException is also an Exception, so it is rethrown here before the
            // generic catch can turn it into a false result.
            throw cancellation
        } catch (error: Exception) {
            Log.e("SystemViewModel", "Cannot filter scan against trash storage", error)
            return false
        }

        // A file whose size resolves to 0 counts as 4000 bytes; failures count as nothing.
        val sourceSizes = sourcePaths.mapValues { (_, paths) ->
            paths.sumOf { path ->
                coroutineContext.ensureActive()
                try {
                    // Example: paths measuring 0, 2500 and one that throws add up to 4000 + 2500 +
                    // 0 = 6500.
                    SizeFormatter.sizeOf(path).takeIf { it != 0L } ?: 4000L
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (ignored: Exception) {
                    0L
                }
            }
        }

        withContext(Dispatchers.Main) {
            // Categories follow SystemDefaults order. Kinds with no paths are dropped, and so is
            // any kind whose localized title equals a trusted entry's name.
            val categories = SystemDefaults.entries.map { key ->
                CleanCategory(
                    name = key,
                    paths = sourcePaths[key].orEmpty().toMutableSet(),
                    size = sourceSizes[key] ?: 0,
                )
            }.filter { category ->
                category.paths.isNotEmpty() &&
                    !trustedList.any { trusted -> trusted.name == context.getString(category.name.titleRes) }
            }.toMutableList()

            // Largest first. For example, sizes 10, 500 and 40 become 500, 40 and 10.
            if (categories.size > 1) categories.sortByDescending { it.size }
            _categories.value = categories
            recalculateTotals()

            // Marks the found list as present, as onResultsShown also does.
            isScanning = true
            _isCleaning.postValue(true)
        }
        return true
    }

    /** Picks or unpicks a category for cleaning. */
    fun toggleCategory(kind: CategoryKind) {
        // Flips every category of that kind. The new ArrayList holds the same category objects but
        // is a new reference, so observers redraw.
        _categories.value.orEmpty().filter { it.name == kind }.forEach { it.selected = !it.selected }
        _categories.value = ArrayList(_categories.value.orEmpty())
        recalculateTotals()
    }

    /** Opens or closes a category's file list. */
    fun toggleExpand(kind: CategoryKind) {
        _categories.value.orEmpty().filter { it.name == kind }.forEach { it.expanded = !it.expanded }
        _categories.value = ArrayList(_categories.value.orEmpty())
    }

    /** "View more": the category's whole file list is shown. */
    fun onViewMoreClick(fragment: unnamed.BaseFragment2, kind: CategoryKind) {
        // Sets both flags rather than flipping them, so a second click leaves them on.
        _categories.value.orEmpty().filter { it.name == kind }.forEach { it.expanded = true; it.showAll = true }
        _categories.value = ArrayList(_categories.value.orEmpty())
    }

    /** The found list is on screen; going back to the screen shows it again instead of searching. */
    fun onResultsShown() {
        isScanning = true
    }

    /** The run result the screen last drew (its end time); null has the next view draw it anew. */
    var lastResult: Long? = null

    /** A stopped run: the found list is dropped and the screen is left by its return route. */
    fun reload(fragment: unnamed.SystemFragment) {
        // Clearing both values makes the next view start from an empty result rather than redraw
        // the old one.
        isScanning = false
        lastResult = null
        routeIntent(fragment)
    }

    /** A finished run is reported once. */
    fun markTaskCompleted(fragment: unnamed.BaseFragment2, type: unnamed.ScreenType) {
        // Sends the counters as they stand at call time. They are zero if cleanSelected has not
        // run.
        unnamed.AnalyticsTracker.instance.logEvent(
            "tool_completed",
            mapOf("screen" to type.name, "deleted" to cleanedItemCount, "freed" to cleanedBytes, "from" to fragment.javaClass.simpleName)
        )
    }

    /** Puts the picked kinds on the trusted list by their title (later searches leave them out) and takes them off the list. */
    fun addToProtected(context: Context) {
        val picked = _categories.value.orEmpty().filter { it.selected }
        if (picked.isEmpty()) return
        val prefs = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        val gson = Gson()
        val type = object : TypeToken<List<TrustedImage>>() {}.type
        val trusted: List<TrustedImage> = try {
            // Missing or unreadable stored JSON counts as an empty list.
            gson.fromJson<List<TrustedImage>>(prefs.getString("TRUSTED_LIST", "") ?: "", type) ?: emptyList()
        } catch (ignored: Exception) {
            emptyList()
        }
        // Entries are keyed only by the category's localized title, which is what fillDataset
        // compares against.
        val added = picked.map { TrustedImage(context.getString(it.name.titleRes), "", "TRUSTED_FILE") }
        // distinct removes repeated entries using TrustedImage's equals, so protecting the same
        // kind twice stores it once.
        prefs.edit().putString("TRUSTED_LIST", gson.toJson((trusted + added).distinct())).apply()
        // Picked categories are removed by equality from the shown list. The totals are then
        // rebuilt without them.
        _categories.value = ArrayList(_categories.value.orEmpty().filterNot { it in picked })
        recalculateTotals()
    }

    companion object {
        /**
         * Returns the path count and byte total over every scanned kind. Unlike fillDataset, it
         * applies no trash or trusted-list filtering. Example: kinds with 3 and 1 paths give a
         * count of 4.
         */
        suspend fun computeCacheSizes(): Pair<Int, Long> {
            var total = 0L
            var count = 0
            val systemRootFiles = File(CompressionStats.SYSTEM_FILES_PATH.path)
            val targets = SystemFilesScanner.scan(systemRootFiles)
            targets.forEach { (_, pathSet) ->
                coroutineContext.ensureActive()
                // Counts every path, including ones whose size lookup later fails and adds 0
                // bytes.
                count += pathSet.size
                var categorySize = 0L
                pathSet.forEach {
                    coroutineContext.ensureActive()
                    val size = try {
                        val rawSize = SizeFormatter.sizeOf(it)
                        // Entries reported as empty still count a nominal size.
                        if (rawSize == 0L) {
                            4000L
                        } else {
                            rawSize
                        }
                        
                    } catch (error: CancellationException) {
                        // Rethrown so cancellation is not caught by the catch below and counted as
                        // a size of 0.
                        throw error
                    } catch (e: Exception) {
                        0L
                    }
                    categorySize += size
                }
                // Each kind's sum is added only after all its paths are measured. A cancellation
                // mid-kind therefore leaves that kind out of total, though the exception ends the
                // call anyway.
                total += categorySize
            }
            return count to total
        }

    }
}
