/*
 * Draws each duplicate group as one horizontal row of square thumbnails and flips the pick of a
 * picture on tap. The fragment hands in a new list through update, and each bind rebuilds the row
 * from scratch. A tap changes the ImageItem object itself, which the view model also holds, so its
 * counts see the new pick once onSelectionChanged runs.
 */
package unnamed

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.R
import java.io.File

/**
 * The duplicate groups, one row each: the original first, then its copies; a tap picks or unpicks
 * a picture, and onSelectionChanged then refreshes the counts; a long press peeks at it (onPeek). savedBytes and deletedCount add up
 * what the screen's deletes removed.
 */
class DuplicatePhotosAdapter(
    var groups: List<DuplicateGroup>,
    private val onSelectionChanged: () -> Unit,
    private val onPeek: ((File, View) -> Any?)? = null,
) : RecyclerView.Adapter<DuplicatePhotosAdapter.Holder>() {
    @JvmField
    var savedBytes = 0L

    @JvmField
    var deletedCount = 0L

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val photos: LinearLayout = view.requireViewById<LinearLayout>(R.id.groupPhotos)
    }

    /**
     * Replaces the whole list and redraws every row, so each checkbox is read again from its
     * ImageItem.
     */
    fun update(list: List<DuplicateGroup>) {
        groups = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.duplicate_group_item, parent, false))

    override fun getItemCount(): Int = groups.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = groups[position]
        // A recycled holder still carries the previous group's cells; without this the rows would
        // pile up cells.
        holder.photos.removeAllViews()
        // The original comes first when present; a group with a null original shows only its
        // copies.
        for (image in listOfNotNull(group.original) + group.duplicates) {
            val cell = LayoutInflater.from(holder.photos.context).inflate(R.layout.screenshot_item, holder.photos, false)
            // Makes each cell square by copying its layout height into its width.
            cell.layoutParams.width = cell.layoutParams.height
            // Decodes at 1/32 of each side, so a 4000 by 3000 photo becomes roughly 125 by 94
            // pixels; an unreadable file decodes to null and leaves the image empty.
            val options = BitmapFactory.Options().apply { inSampleSize = 32 }
            cell.requireViewById<ImageView>(R.id.image).setImageBitmap(BitmapFactory.decodeFile(image.path, options))
            val checkbox = cell.requireViewById<ImageView>(R.id.checkbox)
            bindSelection(checkbox, image)
            cell.setOnClickListener {
                // This ImageItem is shared with the view model's groups, so the change is seen
                // there without copying.
                image.isSelected = !image.isSelected
                bindSelection(checkbox, image)
                onSelectionChanged()
            }
            // Lets the peek handler attach itself to each cell; what it returns is ignored.
            onPeek?.invoke(File(image.path), cell)
            holder.photos.addView(cell)
        }
    }

    private fun bindSelection(checkbox: ImageView, image: ImageItem) {
        checkbox.setImageResource(if (image.isSelected) R.drawable.checkbox_enabled else R.drawable.checkbox_disabled)
    }
}
