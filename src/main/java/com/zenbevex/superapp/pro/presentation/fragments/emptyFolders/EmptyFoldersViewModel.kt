/*
 * Finds and deletes empty folders under the system files root. The companion's recursive walk
 * descends into non-empty and media-named folders and reports empty ones outside restricted
 * Android directories. countEmptyFolders only counts them, while searchEmptyFolders fills folders
 * after removing trusted paths read as JSON from preferences and paths ContextPathFilter matches.
 * updateSelectionCounts recomputes both counters from folders. deleteSelected starts
 * deleteAccepted's job on the shared RetainedScanOperation, and a generation check stops a stale
 * delete from clearing newer selections.
 */
package com.zenbevex.superapp.pro.presentation.fragments.emptyFolders

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import unnamed.AnalyticsTracker
import unnamed.BackEvent
import unnamed.BaseFragment2
import unnamed.CleanerState
import unnamed.CleaningEvents
import unnamed.CompressionStats
import unnamed.ContextPathFilter
import unnamed.ScreenType
import unnamed.AppNavigator
import unnamed.FolderItem
import unnamed.JunkRecord
import unnamed.RetainedScanOperation
import unnamed.EmptyFolderFilter
import unnamed.NavigationViewModel
import unnamed.ScanCategory
import unnamed.SourcePath
import unnamed.StorageStats2
import unnamed.TrustedImage

class EmptyFoldersViewModel(navigator: AppNavigator, cleaningEvents: CleaningEvents) : NavigationViewModel(navigator) {

    companion object EmptyFolderScanner {
        /**
         * An empty folder with one of these exact names is never reported; the walk descends into
         * it instead and finds nothing.
         */
        private val mediaFolderNames = setOf(
            "Camera", "Photos", "Music", "DCIM", "Pictures", "Movies",
            "Recordings", "Video", "Download", "Audiobooks", "Documents",
            "Alarms", "Ringtones", "Notifications", "Podcasts"
        )

        /**
         * Matched as substrings of the full path, so an empty folder whose path contains any of
         * these is skipped at any depth.
         */
        val restrictedDirectories = setOf(
            "Android/data", "Android/media", "Android/obb"
        )

        /**
         * Counts without touching ScanCategory, and applies the same trusted-path and
         * ContextPathFilter removal as searchEmptyFolders.
         */
        fun countEmptyFolders(context: Context, gson: Gson): Int {
            val directories = mutableListOf<String>()
            collectEmptyFolders(File(CompressionStats.SYSTEM_FILES_PATH.path), 0, directories)
            val trustedImages: MutableList<TrustedImage> = mutableListOf()
            // Any preferences or parse failure is swallowed, leaving nothing trusted so every
            // collected folder still counts.
            try {
                val type: Type = TrustedPathsQuickScanTypeToken().type
                val sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                val jsonStr = sharedPreferences.getString("TRUSTED_LIST", "") ?: ""
                if (jsonStr.isNotEmpty()) {
                    val images = gson.fromJson<List<TrustedImage>>(jsonStr, type)
                    trustedImages.addAll(images ?: emptyList())
                }
            } catch (e: Exception) {
            }
            // Matched as exact strings, not prefixes, so trusting a parent folder does not hide
            // its empty subfolders.
            val trustedPaths = trustedImages.map { it.path }.toSet()
            val filesGenerator = directories.asSequence()
            val filteredGenerator = filesGenerator.filterNot { it in trustedPaths }
            val filePathFilter = ContextPathFilter(context, 0)
            return filteredGenerator.filterNot(filePathFilter).count()
        }

        // Walks up to 50 levels deep and collects empty folders outside the restricted system directories
        private fun collectEmptyFolders(dir: File, depth: Int, directories: MutableList<String>) {
            // With the root at depth 0, the call at depth 50 still lists its children, so empty
            // folders down to level 51 are collected.
            if (depth > 50) return
            try {
                // An unlistable directory ends this branch silently; an exception aborts the
                // remaining siblings at this level and is swallowed.
                val children = dir.listFiles() ?: return
                for (child in children) {
                    if (!child.isDirectory) continue
                    val contents = child.listFiles()
                    // A child whose listing returns null counts as empty, just like one with no
                    // entries.
                    val isEmpty = contents.isNullOrEmpty()
                    val isMediaFolder = child.name in mediaFolderNames

                    // A non-empty folder is only descended into, so a folder holding nothing but
                    // empty subfolders is never reported itself.
                    if (!isEmpty || isMediaFolder) {
                        collectEmptyFolders(child, depth + 1, directories)
                    } else {
                        val isRestricted = restrictedDirectories.any { it -> child.path.contains(it) }
                        if (isRestricted) continue
                        directories.add(child.path)
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Same walk as collectEmptyFolders, but records the folders in the empty-folders category
        fun scanEmptyFolders(dir: File, depth: Int) {
            // Adds to the shared ScanCategory.EMPTY_FOLDERS.paths without clearing it, so callers
            // must clear first, as searchEmptyFolders does, or results accumulate.
            if (depth > 50) return
            try {
                val children = dir.listFiles() ?: return
                for (child in children) {
                    if (!child.isDirectory) continue
                    val contents = child.listFiles()
                    val isEmpty = contents.isNullOrEmpty()
                    val isMediaFolder = child.name in mediaFolderNames

                    if (!isEmpty || isMediaFolder) {
                        scanEmptyFolders(child, depth + 1)
                    } else {
                        val isRestricted = restrictedDirectories.any { it -> child.path.contains(it) }
                        if (isRestricted) continue
                        ScanCategory.EMPTY_FOLDERS.paths.add(child.path)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The public aliases below are the same LiveData objects, so writes through either reach the
     * same observers.
     */
    private val selectedCount = MutableLiveData(0)
    val selectedCountLive: MutableLiveData<Int> = selectedCount

    private val totalCount = MutableLiveData(0)
    val totalCountLive: MutableLiveData<Int> = totalCount

    var storagePermissionGranted = false

    private val isLoading = MutableLiveData(false)
    val isLoadingLive: MutableLiveData<Boolean> = isLoading

    val folders = MutableLiveData<MutableList<FolderItem>>(mutableListOf())
    val foldersLive: MutableLiveData<MutableList<FolderItem>> = folders

    var activityRef: WeakReference<MainActivity>? = null

    var onBackPressedMode: BackEvent = BackEvent.ON_BACK_STACKED

    /**
     * Runs before operation, deleteTask and the fields below are initialised, since Kotlin runs
     * initialisers in declaration order.
     */
    init {
        observeCleaningEvents(cleaningEvents)
    }

    /**
     * Its generation lets a finished delete job detect that a newer one has been launched since.
     */
    val operation = RetainedScanOperation(viewModelScope)
    val deleteTask = CleanerState(operation)
    /**
     * Reset to 0 at each delete and reported as "deleted" by onTaskCompleted.
     */
    var deleteRequestId = 0L
    var selectedFolders: MutableList<FolderItem> = mutableListOf()

    override fun onCleared() {
        operation.cancel()
    }

    /**
     * Returns false when App.appContext throws. On API 30 and later only all-files access counts;
     * below that, both read and write storage permissions must be granted.
     */
    fun hasStoragePermission(): Boolean {
        val context = try {
            App.appContext
        } catch (e: Exception) {
            null
        } ?: return false

        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            val readGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val writeGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            readGranted && writeGranted
        }
    }

    fun deleteAccepted(context: Context): Job {
        // Snapshot taken at call time, so selection changes made during the delete do not alter
        // what is deleted.
        selectedFolders = folders.value.orEmpty().filter { it.selected }.toMutableList()
        deleteRequestId = 0L
        val appContext = context.applicationContext
        val deleteMode = StorageStats2.getDeleteMode(appContext)
        val markItems = selectedFolders.map {
            JunkRecord(
                it.id,
                SourcePath.StringPath(it.path),
                0L,
                System.currentTimeMillis(),
                ScreenType.EMPTY_FOLDERS,
                false
            )
        }

        // Captured before launch so the check after deleteItems can tell whether a later launch
        // replaced this generation or state.
        val deleteScope = operation.generation
        val controller = operation.state
        return operation.launch(true) {
            StorageStats2.deleteItems(
                markItems,
                appContext,
                deleteMode,
                controller,
                EmptyFolderFilter(this@EmptyFoldersViewModel, deleteScope.toLong())
            )
            // Skip the reset when a newer task has started or this one was stopped
            if (operation.generation != deleteScope || controller.isStopped() || controller.isReleased()) return@launch
            // Clears the flags in place on the current list and recomputes the counts; the list
            // itself is not assigned again.
            foldersLive.value.orEmpty().forEach { it.selected = false }
            updateSelectionCounts()
        }
    }

    /**
     * Both counts are derived afresh, e.g. 5 folders with 2 selected give total 5 and selected 2;
     * setting .value requires the main thread.
     */
    fun updateSelectionCounts() {
        val list = folders.value.orEmpty()
        totalCount.value = list.count()
        selectedCount.value = list.count { it.selected }
    }

    /**
     * The search run's work: walks the system files root as scanEmptyFolders does and lists what it
     * finds, minus trusted paths and paths matched by ContextPathFilter.
     */
    suspend fun searchEmptyFolders(context: Context, gson: Gson) {
        // Clears and refills the shared list on the IO dispatcher, then copies it so later scans
        // cannot change found.
        val paths = ScanCategory.EMPTY_FOLDERS.paths
        val found = withContext(Dispatchers.IO) {
            paths.clear()
            scanEmptyFolders(File(CompressionStats.SYSTEM_FILES_PATH.path), 0)
            paths.toList()
        }
        // Same TRUSTED_LIST reading as countEmptyFolders; any failure yields no trusted paths.
        val trustedPaths = try {
            val json = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).getString("TRUSTED_LIST", "") ?: ""
            if (json.isEmpty()) emptySet()
            else gson.fromJson<List<TrustedImage>>(json, TrustedPathsTypeToken().type).orEmpty().map { it.path }.toSet()
        } catch (e: Exception) {
            emptySet()
        }
        val filePathFilter = ContextPathFilter(context, 0)
        // Assigned after withContext returns on the caller's dispatcher, which must be the main
        // thread for setting .value.
        folders.value = found.filterNot { it in trustedPaths || filePathFilter(it) }.map { FolderItem(it) }.toMutableList()
        updateSelectionCounts()
    }

    /** Deletes the picked folders (the delete run's work). */
    fun deleteSelected(context: Context) {
        // deleteAccepted launches the work at once; the block given to startScan only joins that
        // job.
        val job = deleteAccepted(context)
        deleteTask.startScan(false) { job.join() }
    }

    /** The run's work is over and its progress full. */
    fun isDone(): Boolean = deleteTask.status == CleanerState.CleanerStatus.READY

    /** A finished run is reported once. */
    fun onTaskCompleted(fragment: BaseFragment2, type: ScreenType) {
        // Logs one tool_completed event with the screen name, deleteRequestId and the fragment's
        // simple class name.
        AnalyticsTracker.instance.logEvent(
            "tool_completed",
            mapOf("screen" to type.name, "deleted" to deleteRequestId, "from" to fragment.javaClass.simpleName)
        )
    }
}
