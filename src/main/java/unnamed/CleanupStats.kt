/*
 * Selection lives on each AppItem's isSelected flag. selectedItems is only a copy, and
 * onSelectionChanged rebuilds it after a box is ticked, the list is replaced, an app is removed or
 * all apps are set; each rebuild then calls onSelectionUpdate. The secondary constructor passes
 * itemChecked in as that onSelectionUpdate callback.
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
 * The apps manager's list: one row per app with its icon, name, size and a check box. The row's
 * name comes from labelOf, a row tap goes to onItemClick (without one it flips the check box), and
 * onItemRemoved hears of an app taken off the list.
 */
class CleanupStats(
    private val context: Context,
    items: List<AppItem>,
    private val labelOf: ((AppItem) -> String)? = null,
    private val onItemClick: ((AppItem) -> Unit)? = null,
    private val onItemRemoved: ((AppItem) -> Unit)? = null,
    private val onSelectionUpdate: () -> Unit,
) : BaseListAdapter<AppItem, CleanupStats.Holder>() {

    /** BindingUpdater's form: the label, check, tap and removal callbacks of the apps screen. */
    constructor(
        context: Context,
        items: List<AppItem>,
        labelMapper: LabelMapper,
        itemChecked: ItemCheckedCallback,
        itemClick: ItemClickCallback,
        itemRemoved: ItemRemovedCallback,
    ) : this(context, items, labelMapper, itemClick, itemRemoved, itemChecked)

    /**
     * A MutableList passed in is used itself, so removeItem also removes the app from the caller's
     * list; any other list is copied.
     */
    private var list: MutableList<AppItem> = items as? MutableList<AppItem> ?: items.toMutableList()
    val items: MutableList<AppItem> get() = list
    var selectionMode = false
    val selectedItems: MutableList<AppItem> = ArrayList()
    var deletedCount = 0L
    var freedBytes = 0L

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById with !! throws a NullPointerException when item_app lacks the id.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.appIcon)!!
        val name: TextView = view.findViewById<TextView>(R.id.appName)!!
        val size: TextView = view.findViewById<TextView>(R.id.appSize)!!
        val check: CheckBox = view.findViewById<CheckBox>(R.id.appCheck)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageDrawable(item.icon)
        holder.name.text = labelOf?.invoke(item) ?: item.name
        holder.size.text = SizeFormatter.format(item.size)
        // Detached first because a recycled holder still carries its previous item's listener, and
        // setting isChecked would write the new state into that item and fire a rebuild.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = item.isSelected
        holder.check.setOnCheckedChangeListener { _, checked ->
            item.isSelected = checked
            onSelectionChanged()
        }
        holder.itemView.setOnClickListener {
            val click = onItemClick
            // Flipping the box goes through the check listener above, so a tap without onItemClick
            // updates selection the same way a tick does.
            if (click != null) click(item) else holder.check.isChecked = !holder.check.isChecked
        }
    }

    fun setItems(list: List<AppItem>) {
        this.list = list as? MutableList<AppItem> ?: list.toMutableList()
        onSelectionChanged()
        notifyDataSetChanged()
    }

    override fun submitItems(items: List<AppItem>) = setItems(items)

    /** Takes an app off the list (it was uninstalled) and tells onItemRemoved. */
    fun removeItem(item: AppItem) {
        // An app that is not in the list makes remove return false, so nothing is redrawn or
        // reported.
        if (list.remove(item)) {
            onSelectionChanged()
            notifyDataSetChanged()
            onItemRemoved?.invoke(item)
        }
    }

    fun onItemsChanged(list: List<AppItem>) {
        // Only trims the copy and does not call onSelectionUpdate: with A and B selected and a
        // list of [B, C], only B is left.
        selectedItems.retainAll(list.toSet())
    }

    fun setAllSelected(selected: Boolean) {
        items.forEach { it.isSelected = selected }
        onSelectionChanged()
        notifyDataSetChanged()
    }

    fun onSelectionModeChanged(mode: Boolean) {
        selectionMode = mode
    }

    fun onSelectionChanged() {
        // Right after this, selectedItems holds exactly the flagged apps, in list order.
        selectedItems.clear()
        selectedItems.addAll(items.filter { it.isSelected })
        onSelectionUpdate()
    }
}
