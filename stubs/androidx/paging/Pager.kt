// Stands in for androidx.paging (paging-common): a pager whose flow loads a new paging source's
// first page (the refresh load) each time it is collected.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PagingConfig(val pageSize: Int = 50)

abstract class PagingSource<Key : Any, Value : Any> {
    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?

    /** What to load; nothing here reads a key or size, as the one load is the refresh of everything. */
    sealed class LoadParams<Key : Any> {
        class Refresh<Key : Any> : LoadParams<Key>()
    }

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()
    }
}

/** The pages loaded so far; the stand-in's pager loads one page, so it hands none on. */
class PagingState<Key : Any, Value : Any>

class PagingData<T : Any>(val items: List<T>)

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = flow {
        val page = pagingSourceFactory().load(PagingSource.LoadParams.Refresh())
        emit(PagingData((page as PagingSource.LoadResult.Page).data))
    }
}

/** Each collection loads anew, so a change in the source shows on the next collection. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> = this
