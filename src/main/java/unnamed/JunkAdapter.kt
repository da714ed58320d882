package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/**
 * The junk list (also called JunkListAdapter): one row per app-data folder with its name and size,
 * checked to pick it. onSelectionStarted runs when the first row gets picked, onSelectionCleared when
 * the last one is unpicked; onItemsShown / onItemsEmpty when the list changes with or without rows.
 * deletedCount and freedSize hold the last delete's totals for the result screen.
 */
class JunkAdapter(
    private val context: Context,
    items: List<JunkItem>,
    private val onSelectionStarted: () -> Unit,
    private val onSelectionCleared: () -> Unit,
    private val onItemsShown: () -> Unit,
    private val onItemsEmpty: () -> Unit,
) : RecyclerView.Adapter<JunkAdapter.ViewHolder>() {

    val currentItems: MutableList<JunkItem> = items.toMutableList()
    var deletedCount: Long = 0L
    var freedSize: Long = 0L

    val selectedItems: List<JunkItem>
        get() = currentItems.filter { it.selected }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: CheckBox = view.requireViewById<CheckBox>(R.id.checkbox)
        val title: TextView = view.requireViewById<TextView>(R.id.title)
        val size: TextView = view.requireViewById<TextView>(R.id.size)
    }

    fun setItems(items: List<JunkItem>) {
        currentItems.clear()
        currentItems.addAll(items)
        notifyDataSetChanged()
        if (currentItems.isEmpty()) onItemsEmpty() else onItemsShown()
    }

    fun setAllSelected(selected: Boolean) {
        currentItems.forEach { it.selected = selected }
        notifyDataSetChanged()
        onSelectionChanged()
    }

    private fun onSelectionChanged() {
        if (currentItems.any { it.selected }) onSelectionStarted() else onSelectionCleared()
    }

    override fun getItemCount(): Int = currentItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_junk, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentItems[position]
        holder.title.text = item.name
        holder.size.text = SizeFormatter.format(item.size)
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = item.selected
        holder.checkbox.setOnCheckedChangeListener { _, checked ->
            item.selected = checked
            onSelectionChanged()
        }
        holder.itemView.setOnClickListener { holder.checkbox.toggle() }
    }
}
