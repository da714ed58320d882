package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over its pages (the rows shown): subclasses make and fill the rows. */
abstract class ListAdapterBase : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getPages(): List<BigFileItem>
    abstract fun setPages(value: List<BigFileItem>)
    abstract fun bindHolder(holder: RecyclerView.ViewHolder, position: Int)
    abstract fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder?

    override fun getItemCount(): Int = getPages().size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent)!!
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder, position)
}
