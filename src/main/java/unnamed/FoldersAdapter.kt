package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/**
 * The empty-folders list: one row per folder with its name and path, checked to pick it.
 * onSelectionChanged runs on every pick, onSelectionModeChanged when the first row gets picked or the
 * last one unpicked, onItemsChanged when rows go, onItemsEmpty when none is left. deletedCount holds
 * the last delete's count for the result screen.
 */
class FoldersAdapter(
    items: List<FolderItem>,
    private val onSelectionChanged: () -> Unit,
    private val onSelectionModeChanged: () -> Unit,
    private val onItemsChanged: () -> Unit,
    private val onItemsEmpty: () -> Unit,
) : RecyclerView.Adapter<FoldersAdapter.ViewHolder>() {

    val items: MutableList<FolderItem> = items.toMutableList()
    var deletedCount: Long = 0L

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: CheckBox = view.requireViewById<CheckBox>(R.id.checkbox)
        val title: TextView = view.requireViewById<TextView>(R.id.title)
        val size: TextView = view.requireViewById<TextView>(R.id.size)
    }

    /** Picks (true) or unpicks every row. */
    fun setSelectionMode(selected: Boolean) {
        val wasSelecting = items.any { it.selected }
        items.forEach { it.selected = selected }
        notifyDataSetChanged()
        onSelectionChanged()
        if (wasSelecting != items.any { it.selected }) onSelectionModeChanged()
    }

    /** Drops the rows whose folders are gone. */
    fun refresh(paths: Set<String>) {
        items.removeAll { it.path in paths }
        notifyDataSetChanged()
        onItemsChanged()
        if (items.isEmpty()) onItemsEmpty()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_junk, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.size.text = item.path
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = item.selected
        holder.checkbox.setOnCheckedChangeListener { _, checked ->
            val wasSelecting = items.any { it.selected }
            item.selected = checked
            onSelectionChanged()
            if (wasSelecting != items.any { it.selected }) onSelectionModeChanged()
        }
        holder.itemView.setOnClickListener { holder.checkbox.toggle() }
    }
}

/** A pick changed: the screen's counts follow. */
class FoldersAdapterListener(private val fragment: EmptyFoldersFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateSelectionCounts()
}

/** Kind 1: selection started or ended; the buttons switch between "Clean all" and "Delete". */
class FoldersAdapterCallback(private val fragment: EmptyFoldersFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateSelectionCounts()
}

/** Kind 1: rows went; the counts follow. */
class FoldersAdapterCallbackHelper(private val fragment: EmptyFoldersFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateSelectionCounts()
}

/** Kind 0: no row left; the screen shows that no empty folder was found. */
class FoldersAdapterDismiss(private val fragment: EmptyFoldersFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.showEmptyState()
}
