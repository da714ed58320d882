package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** A row of a SelectableItemAdapter: the text it shows. */
interface SelectableItem {
    val title: String
}

/** The picked rows of a SelectableItemAdapter; selection is active while any row is picked. */
class ItemSelection {
    val selected = LinkedHashSet<SelectableItem>()

    fun isActive(): Boolean = selected.isNotEmpty()

    fun isSelected(item: SelectableItem): Boolean = item in selected

    /** Picks the item, or drops it when it is picked already. */
    fun toggle(item: SelectableItem) {
        if (!selected.remove(item)) selected.add(item)
    }
}

/**
 * A list whose rows can be picked: while the selection is active a tap (SelectItemAction) picks or
 * drops rows, and with nothing picked it hands the row to onItemClick. onSelectionChanged runs after
 * each tap.
 */
class SelectableItemAdapter(
    private val items: List<SelectableItem>,
    @JvmField val onItemClick: (SelectableItem) -> Unit,
    @JvmField val onSelectionChanged: () -> Unit,
) : RecyclerView.Adapter<SelectableItemAdapter.ItemViewHolder>() {

    @JvmField
    val selection = ItemSelection()

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: CheckedTextView = view.requireViewById<CheckedTextView>(android.R.id.text1)
    }

    fun getItem(position: Int): SelectableItem = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.title
        holder.text.isChecked = selection.isSelected(item)
        holder.itemView.setOnClickListener { SelectItemAction(holder, this).invoke() }
    }
}
