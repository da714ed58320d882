package com.zenbevex.superapp.pro.presentation.fragments.emptyFolders

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import unnamed.BackEvent
import unnamed.CleanerState
import unnamed.CleaningEvents
import unnamed.CollectionFilter
import unnamed.CompressionStats
import unnamed.ContextPathFilter
import unnamed.ScreenType
import unnamed.DeletionItem
import unnamed.EmptyFolderFilter
import unnamed.EmptyFolderItem
import unnamed.NavigationViewModel
import unnamed.ScanCategory
import unnamed.SourcePath
import unnamed.StorageStats2
import unnamed.TrustedImage
import unnamed.i67
import unnamed.jq5
import unnamed.mr3
import unnamed.oq8
import unnamed.yg1

class EmptyFoldersViewModel(savedState: i67, cleaningEvents: CleaningEvents) : NavigationViewModel(savedState) {

    companion object {
        /**
         * Folders with these exact names are never reported as empty. The walk descends into them
         * instead, even when they have no children.
         */
        private val mediaFolderNames = setOf(
            "Camera", "Photos", "Music", "DCIM", "Pictures", "Movies",
            "Recordings", "Video", "Download", "Audiobooks", "Documents",
            "Alarms", "Ringtones", "Notifications", "Podcasts"
        )

        /**
         * An empty folder whose path contains any of these is skipped. Non-empty folders under
         * them are still walked.
         */
        private val restrictedDirectories = setOf(
            "Android/data", "Android/media", "Android/obb"
        )

        /**
         * Counts empty folders under the system files root, minus trusted paths and paths matched
         * by ContextPathFilter. If reading the trusted list fails, nothing is excluded as trusted.
         */
        fun countEmptyFolders(context: Context, gson: mr3): Int {
            val directories = mutableListOf<String>()
            collectEmptyFolders(File(CompressionStats.SYSTEM_FILES_PATH.path), 0, directories)
            val trustedImages: MutableList<TrustedImage> = mutableListOf()
            try {
                val type: Type = TrustedPathsQuickScanTypeToken().type
                val sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
                val jsonStr = sharedPreferences.getString("TRUSTED_LIST", "") ?: ""
                if (jsonStr.isNotEmpty()) {
                    val images = gson.c(jsonStr, TypeToken.get(type)) as List<TrustedImage>?
                    trustedImages.addAll(images ?: emptyList())
                }
            } catch (e: Exception) {
            }
            // Only the path of each trusted entry is used for exclusion.
            val trustedPaths = trustedImages.map { it.path }.toSet()
            val filesGenerator = directories.asSequence()
            val trustedPathFilter = CollectionFilter(0, trustedPaths)
            val filteredGenerator = filesGenerator.filterNot(trustedPathFilter)
            val filePathFilter = ContextPathFilter(context, 0)
            return filteredGenerator.filterNot(filePathFilter).count()
        }

        // Walks up to 50 levels deep and collects empty folders outside the restricted system directories
        private fun collectEmptyFolders(dir: File, depth: Int, directories: MutableList<String>) {
            // Calls at depth 0 through 50 list their children, so folders up to 51 levels below
            // the start are checked.
            if (depth > 50) return
            try {
                val children = dir.listFiles() ?: return
                for (child in children) {
                    if (!child.isDirectory) continue
                    // listFiles() returns null for unreadable folders, and those count as empty
                    // just like a zero-length listing.
                    val contents = child.listFiles()
                    val isEmpty = contents.isNullOrEmpty()
                    val isMediaFolder = child.name in mediaFolderNames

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

    private val selectedCount = jq5(0)
    val selectedCountLive: jq5<Int> = selectedCount

    private val totalCount = jq5(0)
    val totalCountLive: jq5<Int> = totalCount

    var storagePermissionGranted = false

    private val isLoading = jq5(false)
    val isLoadingLive: jq5<Boolean> = isLoading

    private val folders = jq5<MutableList<EmptyFolderItem>>(mutableListOf())
    val foldersLive: jq5<MutableList<EmptyFolderItem>> = folders

    var activityRef: WeakReference<MainActivity>? = null

    override var onBackPressedMode: BackEvent = BackEvent.ON_BACK_STACKED

    init {
        observeCleaningEvents(cleaningEvents)
    }

    private val deleteTask = CleanerState(oq8.b(this))
    var deleteRequestId = 0L
    private var selectedFolders: MutableList<EmptyFolderItem> = mutableListOf()

    /**
     * Stops any running deletion by cancelling the scope of deleteTask.
     */
    override fun d() {
        deleteTask.scope.cancel()
    }

    fun hasStoragePermission(): Boolean {
        // Without an application context, the permission is reported as missing.
        val context = try {
            App.appContext()
        } catch (e: Exception) {
            null
        } ?: return false

        // API 30 and above check all-files access. Older versions need both read and write
        // permissions granted.
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            val readGranted = yg1.a(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            val writeGranted = yg1.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            readGranted && writeGranted
        }
    }

    fun deleteAccepted(context: Context) {
        // The selection is snapshotted before launch, so later toggles don't change which folders
        // this request deletes.
        selectedFolders = folders.d().orEmpty().filter { it.selected }.toMutableList()
        deleteRequestId = 0L
        val appContext = context.applicationContext
        val deleteMode = StorageStats2.deleteMode(appContext)
        val markItems = selectedFolders.map {
            DeletionItem(
                it.id,
                SourcePath.StringPath(it.path),
                0L,
                System.currentTimeMillis(),
                ScreenType.EMPTY_FOLDERS,
                false
            )
        }

        // The id and job are captured before launch so the coroutine can tell whether deleteTask
        // was restarted or stopped meanwhile.
        val deleteScope = deleteTask.taskId
        val controller = deleteTask.job
        deleteTask.launch(true) {
            StorageStats2.deleteItems(
                markItems,
                appContext,
                deleteMode,
                controller,
                EmptyFolderFilter(this@EmptyFoldersViewModel, deleteScope)
            )
            // Skip the reset when a newer task has started or this one was stopped
            if (deleteTask.taskId != deleteScope || controller.e() || controller.d()) return@launch
            // Selection flags are changed in place without posting a new list.
            // updateSelectionCounts then publishes fresh counts.
            foldersLive.d().orEmpty().forEach { it.selected = false }
            updateSelectionCounts()
        }
    }

    /**
     * Both counts come from the current folder list. A missing list gives 0 for each.
     */
    fun updateSelectionCounts() {
        val list = folders.d().orEmpty()
        totalCount.k(list.count())
        selectedCount.k(list.count { it.selected })
    }
}
