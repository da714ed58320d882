/*
 * Declares what a selection controller exposes: lifecycle callbacks, item list updates and
 * queries, add and remove notices, filtering, sorting, detail display and selection state.
 */
package unnamed

interface SelectionController : BaseController {

    fun onStart()

    fun refresh()

    fun onItemRemoved(item: Any?)

    fun hasItems(): Boolean

    fun <R> withState(controller: SelectionController, index: Int, block: () -> R): R

    fun setItems(items: ArrayList<*>)

    fun containsAll(items: Set<Any>): Boolean

    fun showDetails(details: ItemDetails)

    fun isSelecting(): Boolean

    fun setFilter(filter: SelectionFilter)

    fun setSortOrder(sortOrder: SortOrder)

    fun clearSelection()

    fun onItemEmitted(item: Any?)

    fun onDestroy()

    fun onStop()

}
