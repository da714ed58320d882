/*
 * Lists TrustedImage entries in a RecyclerView, choosing an icon and label from each entry's kind
 * string, and supports multi-select through an action mode. actionMode and selectedPositions are
 * state shared by the handlers. selectItem turns action mode on and selects one row, and row taps
 * toggle selection only while it is on. setAllSelected selects or clears every row, and the
 * untrust button removes a row only outside action mode. Changes are reported through
 * onSelectionChanged and onSelectAll.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenbevex.superapp.pro.R

class TrustedItemAdapter(
    private val items: MutableList<TrustedImage>,
    private val onSelectionChanged: TypedCallback,
    @JvmField val onSelectAll: () -> Unit,
    @JvmField val onLongPress: DispatchCallable,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While true, row taps toggle selection and the untrust button does nothing.
     */
    var actionMode = false
    /**
     * Adapter positions of selected rows, in the order they were picked.
     */
    val selectedPositions = ArrayList<Int>()

    /**
     * Selecting all marks every item and leaves action mode on. Deselecting clears every flag and
     * turns action mode off. Either way onSelectAll runs before a full rebind.
     */
    fun setAllSelected(selected: Boolean) {
        val ids = selectedPositions
        if (selected) {
            actionMode = true
            ids.clear()
            // i is post-incremented, so positions start at 0: three items give [0, 1, 2].
            var i = 0
            items.forEach { item ->
                ids.add(i++)
                item.selected = true
            }
        } else {
            actionMode = false
            ids.clear()
            items.forEach { item ->
                item.selected = false
            }
        }
        onSelectAll.invoke()
        notifyDataSetChanged()
    }

    class ItemViewHolder(val binding: TrustedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unconditional, so every holder must come from onCreateViewHolder.
        val viewHolder = holder as ItemViewHolder
        val item = items[position]
        val binding = viewHolder.binding

        val resources = holder.itemView.context.resources

        // These defaults stay when the kind matches no branch below.
        var icon = resources.getDrawable(R.drawable.droid)
        var sZTitle = resources.getString(R.string.trusted_file)

        when {
            item.kind == "TRUSTED_FILE" -> {
                icon = resources.getDrawable(R.drawable.droid)
                sZTitle = resources.getString(R.string.trusted_file)
            }

            item.kind == "TRUSTED_APP" -> {
                // packageName is looked up as an installed application. If it is not found, the
                // stack trace is printed and the droid icon is used.
                val context = holder.itemView.context
                val applicationIcon: Drawable? = try {
                    val applicationInfo = context.packageManager.getApplicationInfo(item.packageName, 0)
                    context.packageManager.getApplicationIcon(applicationInfo)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    null
                }
                icon = applicationIcon ?: resources.getDrawable(R.drawable.droid)
                sZTitle = resources.getString(R.string.trusted_app)
            }

            item.kind == "TRUSTED_IMAGE" -> {
                icon = resources.getDrawable(R.drawable.placeholder_gallery)
                sZTitle = resources.getString(R.string.trusted_image)
            }

            item.kind == "TRUSTED_BIG_FILE" -> {
                icon = resources.getDrawable(R.drawable.file)
                sZTitle = resources.getString(R.string.trusted_big_file)
            }

            // Any other kind equal to a SystemDefaults constant name takes that constant's iconRes
            // and titleRes. The four literal kinds are checked first, so a constant sharing one of
            // those names never reaches here.
            item.kind in SystemDefaults.values().map { it.name } -> {
                SystemDefaults.values().forEach { value ->
                    if (item.kind == value.name) {
                        icon = resources.getDrawable(value.iconRes)
                        sZTitle = resources.getString(value.titleRes)
                    }
                }
            }
        }

        with(binding) {
            this.icon.setImageDrawable(icon)
            name.text = item.title
            kind.text = sZTitle
            // The background reflects item.selected at bind time; the tap handler below changes it
            // directly without a rebind.
            itemRoot.setBackgroundResource(
                if (item.selected) R.drawable.item_selected_bg else R.drawable.func_btn_bg
            )
            // A long press on an unselected row starts action mode and selects it; StateAction then
            // tells the fragment. Returning true consumes the press, so the click listener does not also run.
            itemRoot.setOnLongClickListener {
                // The row's current adapter position is used, not the one it was bound at.
                StateAction(this@TrustedItemAdapter, viewHolder, item, viewHolder.bindingAdapterPosition).invoke()
                true
            }
            itemRoot.setOnClickListener(SafeClickListener {
                with(viewHolder) {
                    // In action mode a tap toggles the item and adds or drops its current
                    // position. In Kotlin, remove on this list takes the value, not an index.
                    // onSelectionChanged gets true in both branches.
                    if (actionMode) {
                        if (!item.selected) {
                            selectedPositions.add(viewHolder.bindingAdapterPosition)
                            item.selected = true
                            itemRoot.background = resources.getDrawable(R.drawable.item_selected_bg)
                            onSelectionChanged.invoke(true)
                        } else {
                            selectedPositions.remove(viewHolder.bindingAdapterPosition)
                            item.selected = false
                            itemRoot.background = resources.getDrawable(R.drawable.func_btn_bg)
                            onSelectionChanged.invoke(true)
                        }
                    }
                }
            })
            untrustBtn.setOnClickListener(SafeClickListener {
                with(viewHolder) {
                    // Untrusting is blocked during action mode. The removal is announced at the
                    // row's current position: rows after a removed one are not rebound.
                    if (!actionMode) {
                        // The backing list changes before the notify call, so the data already
                        // reflects the removal when RecyclerView is told.
                        items.remove(item)
                        notifyItemRemoved(bindingAdapterPosition)
                    }
                }
            })
        }
    }

    /**
     * Inflates trusted_item and casts its root to LinearLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.trusted_item, parent, false)
        // Holds the id of the view being looked up, for the error message below
        var missingId = R.id.icon
        // Lookups are nested, so the first null ends the chain and the exception below names that
        // view's resource.
        val icon = ViewLookup.findChildViewById(missingId, view) as ImageView?
        if (icon != null) {
            missingId = R.id.item_root
            val itemRoot = ViewLookup.findChildViewById(missingId, view) as RelativeLayout?
            if (itemRoot != null) {
                missingId = R.id.kind
                val kind = ViewLookup.findChildViewById(missingId, view) as TextView?
                if (kind != null) {
                    missingId = R.id.name
                    val name = ViewLookup.findChildViewById(missingId, view) as TextView?
                    if (name != null) {
                        missingId = R.id.untrustBtn
                        val untrustBtn = ViewLookup.findChildViewById(missingId, view) as LinearLayout?
                        if (untrustBtn != null) {
                            val binding = TrustedItemBinding(view as LinearLayout, icon, itemRoot, kind, name, untrustBtn)
                            return ItemViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Acts only on an unselected item. It turns action mode on, records the given position, marks
     * the item and reports through onSelectionChanged. An already selected item, and the action
     * mode flag, are left unchanged.
     */
    fun selectItem(holder: ItemViewHolder, item: TrustedImage, position: Int) {
        with(holder) {
            if (!item.selected) {
                actionMode = true
                selectedPositions.add(position)
                item.selected = true
                binding.itemRoot.setBackgroundResource(R.drawable.item_selected_bg)
                onSelectionChanged.invoke(true)
            }
        }
    }
}
