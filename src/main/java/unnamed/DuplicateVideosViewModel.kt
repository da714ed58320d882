package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.pro.presentation.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The duplicate-videos screen's state: the groups scanVideos found (the copies come picked), the
 * picked count, and the deletion of the picked copies, each recorded with the screen's type.
 */
class DuplicateVideosViewModel(navigator: AppNavigator) : NavigationViewModel(navigator) {
    val duplicateVideos = MutableLiveData<List<VideoWithDuplicatesModel>>()
    @JvmField
    val selectedCount = MutableLiveData(0)

    /** True while a search or delete is in progress. */
    val progress = MutableLiveData(false)

    /** The groups found, under the name the result callback removes its observer from. */
    val results: LiveData<List<VideoWithDuplicatesModel>> get() = duplicateVideos

    /** The picked count, as the selection's status stream. */
    val status: LiveData<Int> get() = selectedCount

    /** What the deletes removed: count and bytes. */
    var deletedCount = 0
    var freedBytes = 0L

    /** The screen's view events (DuplicateVideosEventCollector collects them). */
    val viewEvents get() = events

    /** A refresh event: the screen's pending return route is marked (routeIntent). */
    fun handleRefresh(fragment: BaseFragment2) = routeIntent(fragment)

    fun shouldReload(): Boolean = duplicateVideos.value == null

    fun hasStorageAccess(): Boolean = PermissionRepository.PermissionManager.hasStorageAccess(App.appContext)

    /** Whether the search can run, that is storage access is granted; without it the result is the fake one. */
    fun isRunning(): Boolean = hasStorageAccess()

    /** Scans the device's videos and publishes the groups of duplicates, their copies picked. */
    suspend fun loadDuplicateVideos(context: Context) {
        progress.value = true
        withContext(Dispatchers.IO) {
            scanVideos(ThreatRepository(), context, NotificationHelper(), SettingsStore(), DatabaseUpdater())
        }
        val groups = ArrayList(VideoScanState.shared.results.videosWithDuplicates)
        groups.forEach { group -> group.listDuplicates.forEach { it.selected = true } }
        duplicateVideos.value = groups
        updateSelection()
        progress.value = false
    }

    fun updateSelection() {
        selectedCount.value = duplicateVideos.value.orEmpty().sumOf { g -> (listOfNotNull(g.video) + g.listDuplicates).count { it.selected } }
    }

    /** The picked videos, which Delete (DeleteClickHandler) hands to deleteVideos. */
    fun selectedVideos(): List<VideoItem> = duplicateVideos.value.orEmpty().flatMap { g -> listOfNotNull(g.video) + g.listDuplicates }.filter { it.selected }

    /** Deletes [picked] (VideoDeleteCoroutine); groups left without a copy go. */
    suspend fun deleteVideos(context: Context, picked: List<VideoItem>) {
        val groups = duplicateVideos.value.orEmpty()
        progress.value = true
        withContext(Dispatchers.IO) {
            for (video in picked) VideoDeleteCoroutine(video, ScreenType.DUPLICATE_VIDEOS, context).run()
        }
        val gone = picked.filter { it.deleted }
        deletedCount += gone.size
        freedBytes += gone.sumOf { it.sizeBytes }
        val left = ArrayList<VideoWithDuplicatesModel>()
        for (group in groups) {
            val video = group.video?.takeIf { !it.deleted }
            val copies = ArrayList(group.listDuplicates.filter { !it.deleted })
            if (video != null && copies.isNotEmpty()) left.add(VideoWithDuplicatesModel(video, copies))
        }
        VideoScanState.shared.results.videosWithDuplicates = left
        duplicateVideos.value = left
        updateSelection()
        progress.value = false
    }
}
