package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows are given as a whole list (BindingUpdater). */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun submitItems(items: List<T>)
}

/** An apps row's name: kind 0, the app's label. */
class LabelMapper(private val fragment: AppsManagerFragment, private val kind: Int) : (AppItem) -> String {
    override fun invoke(item: AppItem): String = item.label
}

/** A row's check box changed: kind 0 counts the picked apps and their size again. */
class ItemCheckedCallback(private val fragment: AppsManagerFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
        fragment.updateSelectionState()
    }
}

/** A row was tapped: kind 0 flips the app's pick and redraws its row. */
class ItemClickCallback(private val fragment: AppsManagerFragment, private val kind: Int) : (AppItem) -> Unit {
    override fun invoke(item: AppItem) {
        val adapter = fragment.adapter ?: return
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(adapter.items.indexOf(item))
        adapter.onSelectionChanged()
    }
}

/** An app left the list: kind 0 drops it from the trusted list and counts the rest again. */
class ItemRemovedCallback(private val fragment: AppsManagerFragment, private val kind: Int) : (AppItem) -> Unit {
    override fun invoke(item: AppItem) {
        AppRepository.removeApp(fragment.getSafeContext(), item.packageName)
        fragment.viewModel.refresh()
    }
}
