/*
 * Shows trash items as rows of name, size and a check mark taken from the shared TrashItemStore's
 * selected ids. setItems replaces the list, drops selections whose ids left it, then calls
 * onListChanged; a row tap runs ShowFolderAction and rebinds that row so its mark follows the
 * store.
 */
package unnamed

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The trash screen's rows (name and size); a tap selects or deselects a row (ShowFolderAction). */
class TrashAdapter(
    @JvmField val itemStore: TrashItemStore,
    @JvmField val onListChanged: () -> Unit,
    @JvmField val onItemClicked: (TrashItem) -> Unit,
) : RecyclerView.Adapter<TrashAdapter.ViewHolder>() {
    val items = ArrayList<TrashItem>()

    /**
     * Recomputed on each read and kept in list order.
     */
    val selectedItems: List<TrashItem>
        get() = items.filter { it.data.id in itemStore.selectedIds }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: CheckBox = view.requireViewById(R.id.checkbox)
        val title: TextView = view.requireViewById(R.id.title)
        val size: TextView = view.requireViewById(R.id.size)
    }

    fun setItems(list: List<TrashItem>) {
        items.clear()
        items.addAll(list)
        // Ids no longer in the trash stay unselected.
        itemStore.selectedIds.retainAll(list.map { it.data.id }.toSet())
        notifyDataSetChanged()
        onListChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_junk, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val path = item.data.filePath
        // Document-tree paths go through Uri.decode before the text after the last slash is taken,
        // so a path a/b/c.txt shows c.txt.
        holder.title.text = (if (path is SourcePath.DocumentFilePath) Uri.decode(path.path()) else path.path()).substringAfterLast('/')
        holder.size.text = SizeFormatter.format(item.data.size)
        // The box only displays the store's state; taps are handled by the whole row.
        holder.checkbox.isClickable = false
        holder.checkbox.isChecked = item.data.id in itemStore.selectedIds
        holder.itemView.setOnClickListener {
            ShowFolderAction(this, item).invoke()
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
