package com.zenbevex.superapp.pro.presentation.fragments.system

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.BackEvent
import unnamed.NavigationViewModel
import unnamed.CategoryKind
import unnamed.CleanCategory
import unnamed.CleaningEvents
import unnamed.CompressionStats
import unnamed.RetainedScanOperation
import unnamed.SdkBridge
import unnamed.SizeFormatter
import unnamed.StateHandle
import unnamed.SystemFilesScanner

/**
 * Holds the cleaning-screen state for system-file categories. Cleaning events are observed from
 * construction.
 */
class SystemViewModel(
    savedStateHandle: StateHandle,
    cleaningEvents: CleaningEvents,
) : NavigationViewModel(savedStateHandle) {
    val taskRunner = RetainedScanOperation(viewModelScope)

    init {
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
     * On API 30 and above only all-files access counts. Below that, both read and write storage
     * permissions must be granted.
     */
    val hasStoragePermission: Boolean
        get() {
            // Any failure to get the application context reports no permission instead of
            // throwing.
            val context = try {
                App.appContext()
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

    internal val _categories = MutableLiveData<List<CleanCategory>>(ArrayList())
    val categories: LiveData<List<CleanCategory>> = _categories
    var backStackState = BackEvent.ON_BACK_STACKED
    var activityRef: WeakReference<MainActivity>? = null
    var permissionRequested = false

    var selectedCategoryNames = emptyList<CategoryKind>()
    var cleanedItemCount = 0L
    var cleanedBytes = 0L

    fun cleanSelected(context: Context) {
        val appContext = context.applicationContext
        val deleteMode = SdkBridge.deleteModeFor(appContext)
        val selectedCategories = _categories.value.orEmpty().filter { it.selected }

        selectedCategoryNames = selectedCategories.map { it.name }
        // Each category's paths are copied, because cleaning removes entries from category.paths
        // while this list is processed.
        val items = ArrayList(selectedCategories.map { category -> category to category.paths.toList() })
        // Counters restart for each run. Only a task whose start time still matches adds to them.
        cleanedItemCount = 0L
        cleanedBytes = 0L
        // Captured before starting so the task can tell whether it is still the current run.
        val startTime = taskRunner.startTime
        val scanState = taskRunner.state
        taskRunner.start(true) {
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
     * count only selected ones, while the size sum adds every category's size.
     */
    fun recalculateTotals() {
        _selectedItemCount.value = 0
        _totalItemCount.value = 0
        _selectedSize.value = 0L
        _categories.value?.forEach { category -> _totalItemCount.value = _totalItemCount.value!! + category.paths.size }
        _categories.value?.forEach { category -> if (category.selected) _selectedItemCount.value = _selectedItemCount.value!! + category.paths.size }
        _categories.value?.forEach { category -> _selectedSize.value = _selectedSize.value!! + category.size }
    }

    companion object {
        /**
         * Returns how many paths were found and their summed size across all scanned categories. A
         * category with paths sized 0 and 1000 adds 2 to the count and 5000 to the total.
         */
        suspend fun computeCacheSizes(): Pair<Int, Long> {
            var total = 0L
            var count = 0
            val systemRootFiles = File(CompressionStats.SYSTEM_FILES_PATH.path)
            val targets = SystemFilesScanner.scan(systemRootFiles)
            targets.forEach { (_, pathSet) ->
                coroutineContext.ensureActive()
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
                        throw error
                    } catch (e: Exception) {
                        0L
                    }
                    categorySize += size
                }
                total += categorySize
            }
            return count to total
        }

    }
}
