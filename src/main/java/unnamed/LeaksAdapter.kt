/*
 * Lists EmailLeak entries: submit swaps in a whole new list and redraws every row, and each bound
 * row shows its leak's title and breach date and gets a click listener built from this adapter and
 * that leak.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The e-mail check's leak list (also called LeakListAdapter): one row a breach, a tap goes to [onItemClick]. */
class LeaksAdapter(
    val context: Context,
    @JvmField val onItemClick: (EmailLeak) -> Unit,
) : RecyclerView.Adapter<LeaksAdapter.Holder>() {

    private var items: List<EmailLeak> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById<TextView>(R.id.title)
        val date: TextView = view.requireViewById<TextView>(R.id.date)
    }

    fun submit(leaks: List<EmailLeak>) {
        items = leaks
        // No diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_email_leak, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val leak = items[position]
        // A leak without a title is shown by its source.
        holder.title.text = leak.title ?: leak.source
        // A missing date becomes empty text, so a reused row drops its earlier date.
        holder.date.text = leak.breachDate.orEmpty()
        // A new listener per bind keeps a recycled row tied to its current leak.
        holder.itemView.setOnClickListener(ItemClickListener(this, leak))
    }
}
