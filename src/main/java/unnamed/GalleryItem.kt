package unnamed

import android.graphics.BitmapFactory
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.zenbevex.superapp.pro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One tile of GalleryAdapter: a picture's path and whether it is picked. */
class GalleryItem(val path: String?, var isSelected: Boolean)

/** The views of a gallery tile (layout item_gallery). */
class ItemGalleryBinding(val root: View, val image: ImageView, val selectionIndicator: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ItemGalleryBinding {
            val root = inflater.inflate(R.layout.item_gallery, parent, false)
            return ItemGalleryBinding(root, root.requireViewById(R.id.image), root.requireViewById(R.id.selectionIndicator))
        }
    }
}

/** Clips a tile to a rectangle with rounded corners. */
class RoundedOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 12f * view.resources.displayMetrics.density)
    }
}

/** Decodes a small copy of the picture off the main thread and shows it while the tile still shows that path. */
suspend fun loadThumbnail(path: String, holder: GalleryAdapter.ItemViewHolder) {
    val bitmap = withContext(Dispatchers.IO) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= 256 && bounds.outHeight / (sample * 2) >= 256) sample *= 2
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
    val image = holder.binding.image
    if (bitmap != null && image.tag == path) image.setImageBitmap(bitmap)
}
