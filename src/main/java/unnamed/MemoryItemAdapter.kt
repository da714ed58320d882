/*
 * Binds the memory analysis rows (storage volumes, kinds of data, files and folders) into
 * item_memory views. submitList swaps in a copy of the whole list and redraws every row. Each bind
 * picks the fields by the row's class: a volume shows used over total, a kind its used size, a
 * file entry its own size with a folder or file icon. Every bind sets a fresh click listener that
 * wraps the row in DelegateHolder2 for InvokeCallback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** A tap on a row of the memory analysis list. */
class DelegateHolder2(@JvmField val item: MemoryItem)

/**
 * The memory analysis rows: volumes with used of total, kinds with their size, files and
 * folders with theirs. A tap goes to onEvent.
 */
class MemoryItemAdapter(@JvmField val onEvent: (DelegateHolder2) -> Unit) : RecyclerView.Adapter<MemoryItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.requireViewById<ImageView>(R.id.icon)
        val name: TextView = view.requireViewById<TextView>(R.id.name)
        val description: TextView = view.requireViewById<TextView>(R.id.description)
        val size: TextView = view.requireViewById<TextView>(R.id.size)
    }

    var items: List<MemoryItem> = emptyList()
        private set

    /** While a folder is measured its old rows take no taps. */
    var loading = false
        private set

    fun submitList(list: List<MemoryItem>) {
        // The list is copied, so later changes to the caller's list don't change the rows until
        // the next submitList.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * No notify is needed, because listeners read the flag when tapped, so rows already bound
     * follow it at once.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_memory, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        when (item) {
            is AnalysisStep -> {
                holder.icon.setImageResource(item.icon)
                holder.name.text = context.getString(item.title)
                holder.description.text = context.getString(item.description)
                // Used and total are each formatted on their own, then joined with " / ".
                holder.size.text = SizeFormatter.format(item.used) + " / " + SizeFormatter.format(item.total)
            }
            is MemoryCategory -> {
                holder.icon.setImageResource(item.icon)
                holder.name.text = context.getString(item.title)
                holder.description.text = context.getString(item.description)
                holder.size.text = SizeFormatter.format(item.used)
            }
            is MemoryFileEntry -> {
                // The icon follows isDirectory at bind time, so a path that no longer exists gets
                // the file icon.
                holder.icon.setImageResource(if (item.file.isDirectory) R.drawable.memory_user_data_icon else R.drawable.memory_system_data_icon)
                holder.name.text = item.file.name
                holder.description.text = ""
                holder.size.text = SizeFormatter.format(item.size)
            }
        }
        val callback = InvokeCallback(this, DelegateHolder2(item))
        // The flag is read at tap time, not bind time, so taps stop while a folder is measured.
        holder.itemView.setOnClickListener { if (!loading) callback.invoke() }
    }
}
