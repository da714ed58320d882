/*
 * The push screen's checklist adapter inflates one item_push_screen row per PushScreenAction and
 * binds its icon, texts and checked state. A tap on a row's action button goes through a
 * SafeClickListener to PushScreenAdapterListener, which looks up the item's tool category and
 * navigates there with the category's name as "category_id". The item list and button background
 * are fixed at construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The push screen's checklist: one row per item, whose action button hands the item to the listener. */
class PushScreenAdapter(
    private val items: List<PushScreenAction>,
    private val backgroundRes: Int,
    private val listener: PushScreenAdapterListener,
) : RecyclerView.Adapter<PushScreenAdapter.Holder>() {

    /**
     * Looks up each row's views once, when the row is created; requireViewById throws if the
     * layout lacks one of these ids.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById(R.id.pushItemIcon)
        val title: TextView = view.requireViewById(R.id.pushItemTitle)
        val description: TextView = view.requireViewById(R.id.pushItemDescription)
        val check: ImageView = view.requireViewById(R.id.pushItemCheck)
        val action: TextView = view.requireViewById(R.id.pushItemAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_push_screen, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.setText(item.title)
        holder.description.setText(item.description)
        // The tick and the action button never show together: a checked item shows the tick, an
        // unchecked one the button. Both are set on every bind because recycled rows keep the
        // previous item's visibility.
        holder.check.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        holder.action.visibility = if (item.isChecked) View.GONE else View.VISIBLE
        holder.action.setText(item.actionText)
        holder.action.setBackgroundResource(backgroundRes)
        // Each bind installs a new SafeClickListener, so a rebound row starts without a last
        // click.
        holder.action.setOnClickListener(SafeClickListener { listener.onAction(item) })
    }
}

/** Opens the category of a tapped item's tool. */
class PushScreenAdapterListener(private val fragment: PushScreenFragment) {
    fun onAction(item: PushScreenAction) {
        // An item whose function has no category does nothing on tap.
        val category = TaskCatalog.findCategoryByType(item.function) ?: return
        // Nothing happens when the fragment has no mainActivity or that activity has no navigator.
        fragment.mainActivity?.navigator?.navigate(
            NavigationCommand(FragmentArgsProvider(mapOf("category_id" to category.name)), true)
        )
    }
}
