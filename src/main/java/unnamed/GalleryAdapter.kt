/*
 * Binds gallery items to rounded image tiles and loads each thumbnail in a coroutine on a
 * main-thread scope the adapter owns. Each holder keeps its current load job, so a rebind or a
 * recycle cancels the earlier load before the image goes back to the placeholder. The
 * PAYLOAD_SELECTION_CHANGED payload only toggles the selection indicator. onItemBound gets the
 * item's path and root view on every full bind and again on attach. The scope's loads are cancelled when
 * the adapter leaves its RecyclerView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenbevex.superapp.pro.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class GalleryAdapter(
    val items: ArrayList<GalleryItem?>,
    private val onTap: () -> Unit,
    private val onItemBound: Function2<String, View, Unit>
) : RecyclerView.Adapter<GalleryAdapter.ItemViewHolder>() {

    companion object {
        const val PAYLOAD_SELECTION_CHANGED = "payload_selection_changed"

        @JvmStatic
        fun bindSelection(
            holder: ItemViewHolder,
            item: GalleryItem?
        ) {
            // A null item or an unselected one hides the indicator with GONE, so it takes up no
            // space.
            val isSelected = item?.isSelected == true
            holder.binding.selectionIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }

    class ItemViewHolder(val binding: ItemGalleryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the load started by the latest bind; it is cancelled on rebind and on recycle.
         */
        var loadJob: Job? = null
    }

    /**
     * SupervisorJob keeps one failed load from cancelling the others. Main.immediate starts a
     * launch at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        setHasStableIds(true)
    }

    /**
     * The id comes from the path's hash and falls back to the position when the item or path is
     * null; for example, a null item at position 3 gets id 3.
     */
    override fun getItemId(position: Int): Long =
        items[position]?.path?.hashCode()?.toLong() ?: position.toLong()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        return ItemViewHolder(
            binding = ItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent).apply {
                root.apply {
                    // Clips the tile to a rounded outline.
                    outlineProvider = RoundedOutlineProvider()
                    clipToOutline = true
                }
            },
        )
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.binding.run {
            // The placeholder and tag are reset before each load, so a reused tile never keeps the
            // previous image. The tag records which path the view now shows.
            image.setImageResource(R.drawable.placeholder_gallery)
            image.tag = item?.path

            // A tap calls onTap without passing the item or its position.
            root.setOnClickListener(SafeClickListener {
                onTap()
            })

            bindSelection(holder, item)

            // A null item or path starts no load and makes no onItemBound call.
            item?.path?.let { modelKey ->
                holder.loadJob?.cancel()
                holder.loadJob = scope.launch {
                    loadThumbnail(modelKey, holder)
                }

                onItemBound(modelKey, root)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ItemViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Uses the holder's current adapter position, and skips holders whose position is
        // NO_POSITION.
        val pos = holder.bindingAdapterPosition
        if (pos != RecyclerView.NO_POSITION) {
            val item = items.getOrNull(pos)
            item?.path?.let { modelKey ->
                onItemBound(modelKey, holder.binding.root)
            }
        }
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        holder.binding.run {
            // The job is cancelled and cleared before the view is reset, so no load writes into a
            // recycled view.
            holder.loadJob?.cancel()
            holder.loadJob = null
            image.tag = null
            image.setImageResource(R.drawable.placeholder_gallery)
        }
        super.onViewRecycled(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels every outstanding thumbnail load through the shared scope.
        scope.coroutineContext.cancelChildren()
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // Only the selection indicator is redrawn for this payload, using the holder's current
        // position. Any other payload falls through to super, which performs a full bind.
        if (PAYLOAD_SELECTION_CHANGED in payloads) {
            val adapterPos = holder.bindingAdapterPosition
            if (adapterPos == RecyclerView.NO_POSITION) return
            val item = items.getOrNull(adapterPos)
            bindSelection(holder, item)
            return
        }

        super.onBindViewHolder(holder, position, payloads)
    }
}
