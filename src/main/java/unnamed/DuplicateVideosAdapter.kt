package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R

/**
 * The groups of duplicate videos, one row each: the video first, then its copies; a tap on a video
 * goes to onVideoTapped (it picks or unpicks it), and onSelectionChanged then refreshes the counts.
 */
class DuplicateVideosAdapter(
    @JvmField var items: List<VideoWithDuplicatesModel>,
    private val onSelectionChanged: () -> Unit,
    private val onVideoTapped: (VideoItem) -> Unit,
) : RecyclerView.Adapter<DuplicateVideosAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cells: LinearLayout = view.requireViewById<LinearLayout>(R.id.groupPhotos)
    }

    /** When a DeleteVideosTask last deleted from this list (0 before any). */
    var lastScanTime = 0L

    fun update(list: List<VideoWithDuplicatesModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.duplicate_group_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = items[position]
        holder.cells.removeAllViews()
        for (video in listOfNotNull(group.video) + group.listDuplicates) {
            val cell = LayoutInflater.from(holder.cells.context).inflate(R.layout.duplicate_video_cell, holder.cells, false)
            cell.requireViewById<TextView>(R.id.title).text = video.title
            val checkbox = cell.requireViewById<ImageView>(R.id.checkbox)
            bindSelection(checkbox, video)
            cell.setOnClickListener {
                onVideoTapped(video)
                bindSelection(checkbox, video)
                onSelectionChanged()
            }
            holder.cells.addView(cell)
        }
    }

    private fun bindSelection(checkbox: ImageView, video: VideoItem) {
        checkbox.setImageResource(if (video.selected) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled)
    }
}

/** The screen's count of picked videos, refreshed after a pick (kind 1, the list's selection change). */
class FunctionReference2(private val fragment: DuplicateVideosFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.viewModel.updateSelection()
}

/** A tap on a video of the list: it is picked, or unpicked if it was. */
class DuplicateVideoItemCallback(private val fragment: DuplicateVideosFragment) : (VideoItem) -> Unit {
    override fun invoke(video: VideoItem) {
        video.selected = !video.selected
    }
}
