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
 * Picked rows are kept by position in selectedPositions while selectionMode is on: the first pick
 * turns it on, dropping the last pick (SelectionToggleAction3) turns it off, and each time
 * onSelectionModeChanged is told the new mode. onSelectionChanged runs on every pick,
 * onItemsChanged when rows go, onItemsEmpty when none is left. deletedCount holds the last
 * delete's count for the result screen.
 */
class FoldersAdapter(
    items: List<FolderItem>,
    @JvmField val onSelectionChanged: () -> Unit,
    @JvmField val onSelectionModeChanged: (Boolean) -> Unit,
    private val onItemsChanged: () -> Unit,
    private val onItemsEmpty: () -> Unit,
) : RecyclerView.Adapter<FoldersAdapter.FolderViewHolder>() {

    val items: MutableList<FolderItem> = items.toMutableList()
    var deletedCount: Long = 0L

    @JvmField val selectedPositions = ArrayList<Int>()
    @JvmField var selectionMode = false

    class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: CheckBox = view.requireViewById<CheckBox>(R.id.checkbox)
        val title: TextView = view.requireViewById<TextView>(R.id.title)
        val size: TextView = view.requireViewById<TextView>(R.id.size)
    }

    /** Picks (true) or unpicks every row. */
    fun setSelectionMode(selected: Boolean) {
        items.forEach { it.selected = selected }
        selectedPositions.clear()
        if (selected) selectedPositions.addAll(items.indices)
        notifyDataSetChanged()
        onSelectionChanged()
        updateMode()
    }

    /** Drops the rows whose folders are gone. */
    fun refresh(paths: Set<String>) {
        items.removeAll { it.path in paths }
        selectedPositions.clear()
        items.forEachIndexed { i, item -> if (item.selected) selectedPositions.add(i) }
        notifyDataSetChanged()
        updateMode()
        onItemsChanged()
        if (items.isEmpty()) onItemsEmpty()
    }

    /** With [redraw], the rows are drawn again as they stand (ViewBindingUpdater kind 0). */
    fun refresh(redraw: Boolean) {
        if (redraw) notifyDataSetChanged()
    }

    /** Picks the row at [position]; the first pick turns selection mode on. */
    fun select(holder: FolderViewHolder, item: FolderItem, position: Int) {
        if (!selectedPositions.contains(position)) selectedPositions.add(position)
        item.selected = true
        bindSelection(holder, item)
        updateMode()
    }

    /** Selection mode follows whether any row is picked; a change is told to onSelectionModeChanged. */
    private fun updateMode() {
        val mode = selectedPositions.isNotEmpty()
        if (mode != selectionMode) {
            selectionMode = mode
            onSelectionModeChanged(mode)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder =
        FolderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_junk, parent, false))

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        holder.size.text = item.path
        holder.checkbox.setOnCheckedChangeListener(null)
        bindSelection(holder, item)
        holder.checkbox.setOnCheckedChangeListener { _, checked ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) {
                if (checked) {
                    select(holder, item, at)
                    onSelectionChanged()
                } else {
                    SelectionToggleAction3(holder, this, item).invoke()
                }
            }
        }
        holder.itemView.setOnClickListener { holder.checkbox.toggle() }
    }

    companion object {
        /** Shows the row's pick on its checkbox. */
        @JvmStatic
        fun bindSelection(holder: FolderViewHolder, item: FolderItem) {
            holder.checkbox.isChecked = item.selected
        }
    }
}

/** A pick changed: the screen's counts follow. */
class FoldersAdapterListener(private val fragment: EmptyFoldersFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateSelectionCounts()
}

/** Kind 1: selection started or ended; the buttons switch between "Clean all" and "Delete". */
class FoldersAdapterCallback(private val fragment: EmptyFoldersFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(selectionMode: Boolean) = fragment.viewModel.updateSelectionCounts()
}

/** Kind 1: rows went; the counts follow. */
class FoldersAdapterCallbackHelper(private val fragment: EmptyFoldersFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateSelectionCounts()
}

/** Kind 0: no row left; the screen shows that no empty folder was found. */
class FoldersAdapterDismiss(private val fragment: EmptyFoldersFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.showEmptyState()
}
