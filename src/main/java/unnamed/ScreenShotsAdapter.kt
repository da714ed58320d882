package unnamed

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/**
 * The found screenshots as a grid of thumbnails; a tap picks or unpicks one, and onSelectionChanged
 * then refreshes the counts. deletedCount and freedBytes are what the last deletion removed.
 */
class ScreenShotsAdapter(
    val items: MutableList<ImageInfo>,
    private val onSelectionChanged: () -> Unit,
) : RecyclerView.Adapter<ScreenShotsAdapter.Holder>() {
    var deletedCount = 0
    var freedBytes = 0L

    /** What the last deletion freed: above zero, an emptied list still has a result to show. */
    val total: Long get() = freedBytes

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.requireViewById<ImageView>(R.id.image)
        val checkbox: ImageView = view.requireViewById<ImageView>(R.id.checkbox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.screenshot_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val options = BitmapFactory.Options().apply { inSampleSize = 32 }
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.path, options))
        bindSelection(holder, item)
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            items[index].isSelected = !items[index].isSelected
            notifyItemChanged(index, "payload_selection")
            onSelectionChanged()
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains("payload_selection")) bindSelection(holder, items[position])
        else onBindViewHolder(holder, position)
    }

    private fun bindSelection(holder: Holder, item: ImageInfo) {
        holder.checkbox.setImageResource(if (item.isSelected) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled)
    }
}
