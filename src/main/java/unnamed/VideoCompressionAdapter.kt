/*
 * Lists VideoItem entries for compression. Each row shows title, path, resolution with duration,
 * input and estimated output size, savings, a recommended badge, a selection background and a
 * frame preview. Rows are inflated from video_compression_item and bound by hand into a
 * VideoItemBinding. Selection lives on the items themselves; setAllSelected changes every item,
 * calls onSelectionChanged, then redraws all rows.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.zenbevex.superapp.pro.R
import java.io.File

class VideoCompressionAdapter(
    @JvmField var items: List<VideoItem>,
    val onSelectionChanged: () -> Unit,
    val onPreviewBound: (path: String, view: ImageView) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class VideoViewHolder(
        val binding: VideoItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Calls the callback before notifyDataSetChanged, so the callback already sees every item
     * updated; an empty list still triggers both calls.
     */
    fun setAllSelected(selected: Boolean) {
        items.forEach {
            it.selected = selected
        }
        onSelectionChanged()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_compression_item, parent, false)
        // Each required child is looked up in turn; id holds the one that was last looked up.
        var id = R.id.itemRoot
        // A null at any step skips the remaining lookups and drops to the failure at the end.
        val itemRoot = sv2.b(id, view) as RelativeLayout?
        if (itemRoot != null) {
            id = R.id.path
            val path = sv2.b(id, view) as TextView?
            if (path != null) {
                id = R.id.preview
                val preview = sv2.b(id, view) as ImageView?
                if (preview != null) {
                    id = R.id.previewContainer
                    // previewContainer only has to exist; the binding does not keep it.
                    if ((sv2.b(id, view) as RelativeLayout?) != null) {
                        id = R.id.recommendedBadge
                        val recommendedBadge = sv2.b(id, view) as TextView?
                        if (recommendedBadge != null) {
                            id = R.id.resolution
                            val resolution = sv2.b(id, view) as TextView?
                            if (resolution != null) {
                                id = R.id.savings
                                val savings = sv2.b(id, view) as TextView?
                                if (savings != null) {
                                    id = R.id.sizes
                                    val sizes = sv2.b(id, view) as TextView?
                                    if (sizes != null) {
                                        id = R.id.title
                                        val title = sv2.b(id, view) as TextView?
                                        if (title != null) {
                                            // Casts the inflated root to LinearLayout, so the
                                            // layout's root must be one.
                                            val binding = VideoItemBinding(
                                                view as LinearLayout, itemRoot, path, preview, recommendedBadge,
                                                resolution, savings, sizes, title
                                            )
                                            preview.outlineProvider = PreviewOutlineProvider()
                                            preview.clipToOutline = true
                                            return VideoViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last tried id into
        // its name for the message.
        MessageFailures.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // onCreateViewHolder returns only VideoViewHolder, so this cast holds for every holder
        // bound here.
        holder as VideoViewHolder
        val item = items[i]
        val binding = holder.binding
        val title = binding.title
        val itemRoot = binding.itemRoot
        val preview = binding.preview
        title.text = item.title
        binding.path.text = item.path
        // Divides the duration in milliseconds by 1000 for formatElapsedTime. For example, 1920,
        // 1080 and 125000 give 1920 x 1080 • 02:05.
        binding.resolution.text =
            "${item.width} x ${item.height} • ${DateUtils.formatElapsedTime(item.duration / 1000)}"
        // Shows input and output sizes side by side, with the output marked as approximate by a
        // tilde.
        binding.sizes.text =
            "${SizeFormatter.format(item.inputSize)} -> ~${SizeFormatter.format(item.outputSize)}"
        binding.savings.text = binding.root.context.getString(
            R.string.video_compression_savings,
            SizeFormatter.format(item.savings())
        )
        binding.recommendedBadge.visibility = if (item.recommended) View.VISIBLE else View.GONE
        // The background follows the item's own flag, so a recycled row shows the state of the
        // item now bound to it.
        itemRoot.setBackgroundResource(
            if (item.selected) R.drawable.item_selected_bg else R.drawable.func_btn_bg
        )
        // Glide decodes the frame at 1,000,000 microseconds, one second in, center-crops it, and
        // shows the placeholder until it loads.
        val requestManager = Glide.with(preview)
        val file = File(item.path)
        requestManager.`as`(Drawable::class.java)
            .load(file)
            .set(VideoDecoder.TARGET_FRAME, 1000000L)
            .centerCrop()
            .placeholder(R.drawable.placeholder_gallery)
            .into(preview)
        // Called on every bind: it sets up the long-press peek of the preview.
        onPreviewBound(item.path, preview)
        // Listeners are replaced on every bind, so each one captures the holder and item of this
        // bind.
        preview.run {
            setOnClickListener(
                SafeClickListener(
                    PreviewClickAction(this@VideoCompressionAdapter, holder, item)
                )
            )
        }
        itemRoot.run {
            setOnClickListener(
                SafeClickListener(
                    ItemClickAction(this@VideoCompressionAdapter, holder, item)
                )
            )
        }
    }
}
