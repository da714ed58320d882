/*
 * Keeps its own copy of the entries, while the check state lives on the AppEntry objects
 * themselves, so a flag set here is seen by any other holder of the same entry. Every change to
 * that state, whether from setItems, setAllSelected, the box or a row tap, sends the new checked
 * count to onSelectionChanged.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/**
 * The apps of one dangerous-apps group: icon, name and APK size, a check box, and a delete button.
 * A tap on the row or the box checks it; the totals of the last delete run are kept here for the
 * result screens.
 */
class DangerousAppsAdapter(
    private val context: Context,
    private val dataSource: MutableList<AppEntry>,
    items: List<AppEntry>,
    private val onItemClick: (AppEntry) -> Unit,
    private val onSelectionChanged: (Int) -> Unit,
    private val onAction: (AppEntry) -> Unit,
) : RecyclerView.Adapter<DangerousAppsAdapter.Holder>() {
    /**
     * A copy, so later changes to the caller's list do not show until setItems is called.
     */
    private var items: List<AppEntry> = ArrayList(items)
    var deletedCount = 0L
    var freedBytes = 0L

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById<ImageView>(R.id.icon)
        val name: TextView = view.requireViewById<TextView>(R.id.name)
        val description: TextView = view.requireViewById<TextView>(R.id.description)
        val checkbox: CheckBox = view.requireViewById<CheckBox>(R.id.checkbox)
        val deleteBtn: TextView = view.requireViewById<TextView>(R.id.deleteBtn)
    }

    fun setItems(list: List<AppEntry>) {
        items = ArrayList(list)
        notifyDataSetChanged()
        onSelectionChanged(selectedCount())
    }

    fun setAllSelected(selected: Boolean) {
        // Entries that are not removable always end up unchecked, even with select all.
        items.forEach { it.isSelected = selected && it.removable }
        notifyDataSetChanged()
        onSelectionChanged(selectedCount())
    }

    /**
     * Checked entries that are no longer in dataSource are left out of the result.
     */
    fun selectedItems(): List<AppEntry> = items.filter { it.isSelected && it in dataSource }

    /**
     * Counts every checked entry, including those that selectedItems leaves out.
     */
    private fun selectedCount() = items.count { it.isSelected }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_danger_app, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = items[position]
        holder.name.text = entry.label
        holder.description.text = SizeFormatter.format(entry.size)
        holder.icon.setImageDrawable(entry.icon)
        // The old listener is removed first so that setting isChecked on a recycled holder does
        // not change the entry it showed before.
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = entry.isSelected
        holder.checkbox.isEnabled = entry.removable
        holder.checkbox.setOnCheckedChangeListener { _, checked ->
            if (entry.isSelected != checked) {
                entry.isSelected = checked
                onSelectionChanged(selectedCount())
            }
        }
        // onItemClick may flip isSelected (AppListCallback does), so the row is rebound and the
        // count is sent again afterwards.
        holder.itemView.setOnClickListener {
            onItemClick(entry)
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelectionChanged(selectedCount())
        }
        holder.deleteBtn.visibility = if (entry.removable) View.VISIBLE else View.GONE
        holder.deleteBtn.setOnClickListener(SafeClickListener { onAction(entry) })
    }
}
