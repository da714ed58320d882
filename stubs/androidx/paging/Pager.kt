// Stands in for androidx.paging (paging-common; not served by Maven Central): a pager whose flow
// loads the whole list from a new paging source each time it is collected.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PagingConfig(val pageSize: Int = 50)

abstract class PagingSource<Key : Any, Value : Any> {
    /** Everything the source holds. */
    abstract suspend fun load(): List<Value>
}

class PagingData<T : Any>(val items: List<T>)

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = flow { emit(PagingData(pagingSourceFactory().load())) }
}

/** Each collection loads anew, so a change in the source shows on the next collection. */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> = this
