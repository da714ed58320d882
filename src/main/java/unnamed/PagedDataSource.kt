/*
 * A value source that also provides a paging source and its paging configuration.
 */
package unnamed

interface PagedDataSource<T : Any> : ValueSource<T> {

    fun pagingSource(): PageSource<T>

    fun config(): PagingDefaults.Config
}
