/*
 * Each bind reads the category at its position, looks up its title and description resources in
 * the row's context and shows how many apps it holds. The adapter keeps the caller's ArrayList
 * itself, so a caller that changes that list must also notify the adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/** The dangerous-apps groups with the number of apps found in each; a tap opens the group. */
class CategoriesAdapter(
    private val categories: ArrayList<AppCategory>,
    private val onClick: (AppCategory) -> Unit,
) : RecyclerView.Adapter<CategoriesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if item_danger_category lacks this id, so a broken layout fails
         * when the holder is made, not when a row is bound.
         */
        val name: TextView = view.requireViewById<TextView>(R.id.name)
        val description: TextView = view.requireViewById<TextView>(R.id.description)
        val count: TextView = view.requireViewById<TextView>(R.id.count)
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_danger_category, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        val context = holder.itemView.context
        holder.name.text = context.getString(category.titleRes)
        holder.description.text = context.getString(category.descriptionRes)
        holder.count.text = category.apps.size.toString()
        // Set again on every bind so a recycled row opens the category now at its position.
        holder.itemView.setOnClickListener(SafeClickListener { onClick(category) })
    }
}
