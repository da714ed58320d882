/*
 * Shows large-file entries in a RecyclerView, each row with the name, the parent path and a
 * formatted size, a highlighted background for selected entries, and separate action objects for
 * click, long click and the two buttons. Selection is kept in three places that must stay in step:
 * each item's selected flag, the selectedPositions index list and the hasSelection flag. The
 * constructor, selectAll, selectItem and updateItems each set all three together. ListAdapterBase
 * reads and replaces the shown rows through getPages and setPages, which expose displayItems.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenbevex.superapp.pro.R

class BigFileAdapter(
    context: Context,
    list: List<BigFileItem>,
    items: List<BigFileItem>,
    val onSelectionChanged: Function1<Boolean, Unit>,
    val onSelectAllToggled: Function0<Unit>,
    val onDeleteRequested: Function0<Unit>,
    val onItemsChanged: Function0<Unit>
) : ListAdapterBase() {

    class ViewHolder(val binding: BigFileItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Set from the constructor's items argument and replaced by updateItems; the rows that are
     * shown come from displayItems instead.
     */
    var sourceItems: List<BigFileItem> = items
    var displayItems: List<BigFileItem>

    val selectedPositions: ArrayList<Int> = ArrayList()
    var hasSelection = false
    var selectedSize: Long = 0L
    var totalSize: Long = 0L

    /**
     * Collects the indices whose flag is true. With flags [false, true, null] the list becomes [1]
     * and hasSelection is true, since null counts as unselected.
     */
    init {
        list.forEachIndexed { index, item ->
            if (item.selected == true) {
                selectedPositions.add(index)
            }
        }

        hasSelection = !selectedPositions.isEmpty()
        // Takes a mutable copy, so later changes to the caller's list do not change the rows
        // shown.
        displayItems = list.toMutableList()
    }

    override fun getPages(): List<BigFileItem> {
        return displayItems
    }

    override fun setPages(value: List<BigFileItem>) {
        displayItems = value
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ViewHolder
        val item = displayItems[position]
        val binding = holder.binding
        holder.itemView.context.resources
        val nameText: TextView = binding.nameText
        val itemRoot: View = binding.itemRoot
        nameText.text = item.name
        // Removes every case-sensitive occurrence of the name from the path, so "/sdcard/a.mp4"
        // with the name "a.mp4" shows "/sdcard/".
        binding.pathText.text = item.path.replace(item.name, "", false)
        binding.sizeText.text = SizeFormatter.format(item.size)
        // Sets the background from the flag on every bind, because a recycled holder still carries
        // the background of its previous item.
        itemRoot.setBackgroundResource(
            if (item.selected == true) R.drawable.item_selected_bg else R.drawable.func_btn_bg
        )
        // These listeners capture this bind's holder, item and position, so they are replaced on
        // every bind and do not act on a recycled holder's old item.
        itemRoot.setOnLongClickListener(ActionLongClickListener(this, holder, item, position))
        itemRoot.setOnClickListener(
            SafeClickListener(
                SelectionToggleAction2(
                    this,
                    position,
                    binding,
                    item,
                    holder
                )
            )
        )
        binding.trustButton.setOnClickListener(
            SafeClickListener(
                InfoAction(this, holder, item, position)
            )
        )
        binding.deleteButton.setOnClickListener(
            SafeClickListener(
                DeleteAction(this, holder, item, position)
            )
        )
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is missing. id
     * holds the last id looked up, so the error names that view. The icon is checked for presence
     * but is not kept in the binding.
     */
    override fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder? {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.big_file_item, parent, false
        )
        var id: Int = R.id.deleteBtn
        val deleteButton = ViewLookup.findChildViewById(id, view) as LinearLayout?
        if (deleteButton != null) {
            id = R.id.description
            val description = ViewLookup.findChildViewById(id, view) as TextView?
            if (description != null) {
                id = R.id.icon
                if ((ViewLookup.findChildViewById(id, view) as ImageView?) != null) {
                    id = R.id.item_root
                    val itemRoot = ViewLookup.findChildViewById(id, view) as RelativeLayout?
                    if (itemRoot != null) {
                        id = R.id.name
                        val name = ViewLookup.findChildViewById(id, view) as TextView?
                        if (name != null) {
                            id = R.id.path
                            val path = ViewLookup.findChildViewById(id, view) as TextView?
                            if (path != null) {
                                id = R.id.trustBtn
                                val trustButton = ViewLookup.findChildViewById(id, view) as LinearLayout?
                                if (trustButton != null) {
                                    val binding = BigFileItemBinding(
                                        view as LinearLayout,
                                        deleteButton, description, itemRoot, name,
                                        path, trustButton
                                    )
                                    return ViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; for example, a layout without R.id.path
        // reports that id's resource name.
        ResourceErrors.fail(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        return null
    }

    /**
     * Sets or clears the flag on every displayed item. true appends each index to
     * selectedPositions and false empties it. It then tells the owner and rebinds all rows so
     * their backgrounds follow the flags.
     */
    fun selectAll(isSelected: Boolean) {
        val positions: ArrayList<Int> = selectedPositions
        if (isSelected) {
            hasSelection = true
            displayItems.forEachIndexed { index, item ->
                positions.add(index)
                item.selected = true
            }
        } else {
            hasSelection = false
            positions.clear()
            for (item in displayItems) {
                item.selected = false
            }
        }

        onSelectAllToggled.invoke()
        notifyDataSetChanged()
    }

    fun selectItem(holder: ViewHolder, item: BigFileItem, position: Int) {
        // Acts only on an unselected item (false or null); true leaves the state as it is and
        // fires no callback.
        if (item.selected == true) {
            return
        }
        // Repaints only this holder's background instead of notifying the adapter, so other rows
        // are not rebound.
        hasSelection = true
        selectedPositions.add(position)
        item.selected = true
        holder.binding.itemRoot.setBackgroundResource(R.drawable.item_selected_bg)
        onSelectionChanged.invoke(true)
    }

    /**
     * Replaces both lists and rebuilds selectedPositions from the new rows' flags. Flags [true,
     * false, true] give [0, 2] and hasSelection true; an empty list gives no selection.
     */
    fun updateItems(list: List<BigFileItem>, items: List<BigFileItem>) {
        sourceItems = items
        displayItems = list.toMutableList()
        selectedPositions.clear()
        displayItems.forEachIndexed { index, item ->
            if (item.selected == true) {
                selectedPositions.add(index)
            }
        }

        hasSelection = !selectedPositions.isEmpty()
        notifyDataSetChanged()
    }
}
