package unnamed

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zenbevex.superapp.pro.presentation.app.App

/** The trash's items (StorageStats2's trash list) for the trash screen and quick scan. */
class TrashStore {
    fun items(): List<JunkRecord> = StorageStats2.scanStorage(App.appContext)

    /** The last video scan (scanVideos), which the quick scan reads here. */
    val state: VideoScanState get() = VideoScanState.shared
}

/** A trashed item on the trash screen. */
class TrashItem(val data: JunkRecord)

/** The ids of the trash screen's selected items; update toggles one. */
class TrashItemStore {
    val selectedIds = LinkedHashSet<String>()

    fun update(item: TrashItem) {
        if (!selectedIds.remove(item.data.id)) selectedIds.add(item.data.id)
    }
}

class TrashPagingSource(private val store: TrashStore) : PagingSource<Int, TrashItem>() {
    /** The whole trash comes as one page, with no page before or after it. */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TrashItem> =
        LoadResult.Page(store.items().map { TrashItem(it) }, prevKey = null, nextKey = null)

    /** A refresh loads the whole trash again from its start. */
    override fun getRefreshKey(state: PagingState<Int, TrashItem>): Int? = null
}

class TrashRepository {
    fun count(context: Context): Int = StorageStats2.scanStorage(context).size
}

/** How many items the trash holds now. */
fun updateInfoWork(repository: TrashRepository, context: Context): Int = repository.count(context)

/** Callers name the app's navigator so too. */
typealias NavigationHost = AppNavigator
