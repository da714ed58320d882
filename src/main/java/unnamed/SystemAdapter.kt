package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/**
 * The system-file list: one row per found kind with its title, size and check box. A tap toggles
 * the kind (toggleCb), a long press opens or closes its file list (expandCb), which shows the first
 * PREVIEW paths and "view more" (viewMoreCb) for the rest. settingsCb is the screen's storage-access
 * request, which the rows do not draw.
 * cleaningCount and cleaningBytes hold the last clean's totals for the result screen.
 */
class SystemAdapter(
    list: List<CleanCategory>,
    private val toggleCb: (CleanCategory?, Int) -> Unit,
    private val viewMoreCb: (CleanCategory?, Int) -> Unit,
    private val expandCb: (CleanCategory?, Int?) -> Unit,
    val settingsCb: () -> Unit,
) : RecyclerView.Adapter<SystemAdapter.ViewHolder>() {

    val items: MutableList<CleanCategory> = list.toMutableList()
    var cleaningCount = 0L
    var cleaningBytes = 0L

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: CheckBox = view.requireViewById(R.id.checkbox)
        val title: TextView = view.requireViewById(R.id.title)
        val size: TextView = view.requireViewById(R.id.size)
        val paths: TextView = view.requireViewById(R.id.paths)
        val viewMore: TextView = view.requireViewById(R.id.viewMore)
    }

    /** Picks or unpicks every kind. */
    fun selectAll(selected: Boolean) {
        items.forEach { it.selected = selected }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_system, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.name.titleRes)
        holder.size.text = SizeFormatter.format(item.size)
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = item.selected
        holder.checkbox.setOnClickListener { toggleCb(item, holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener { toggleCb(item, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            expandCb(item, holder.bindingAdapterPosition)
            true
        }
        val shown = if (item.showAll) item.paths.toList() else item.paths.take(PREVIEW)
        holder.paths.visibility = if (item.expanded) View.VISIBLE else View.GONE
        holder.paths.text = shown.joinToString("\n")
        holder.viewMore.visibility = if (item.expanded && shown.size < item.paths.size) View.VISIBLE else View.GONE
        holder.viewMore.setOnClickListener { viewMoreCb(item, holder.bindingAdapterPosition) }
    }

    /** Rows picked by position while selection mode is on (ItemSelectionAction, SelectionToggleAction5, ItemLongClickListener). */
    @JvmField val selectedPositions = ArrayList<Int>()
    @JvmField var selectionMode = false

    /** Told false when the last picked row is dropped and selection mode ends. */
    @JvmField var selectionListener: (Boolean) -> Unit = {}
    @JvmField var onChanged: () -> Unit = {}
    @JvmField var onSelectionChanged: () -> Unit = {}
    @JvmField var onItemsChanged: () -> Unit = {}

    /** Picks the row at [position]; false when it was picked already. */
    fun toggleItem(item: CleanCategory, position: Int): Boolean {
        if (selectedPositions.contains(position)) return false
        selectedPositions.add(position)
        item.selected = true
        return true
    }

    /** A tap in selection mode picks or drops the row; true when it changed. */
    fun updateSelection(item: CleanCategory, position: Int): Boolean {
        if (!selectionMode) return false
        if (!selectedPositions.remove(position)) return toggleItem(item, position)
        item.selected = false
        if (selectedPositions.isEmpty()) {
            selectionMode = false
            selectionListener(false)
        }
        return true
    }

    /** A long press starts selection mode (telling the listener) and picks or drops the row. */
    fun toggleSelection(item: CleanCategory, position: Int): Boolean {
        if (!selectionMode) {
            selectionMode = true
            selectionListener(true)
        }
        return updateSelection(item, position)
    }

    companion object {
        const val PREVIEW = 3

        /** Shows the row's pick on its checkbox. */
        @JvmStatic
        fun bindSelection(holder: ViewHolder, item: CleanCategory) {
            holder.checkbox.isChecked = item.selected
        }
    }
}
