package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.ImageView
import com.zenbevex.superapp.pro.R

/**
 * The video compressor's preview hook, run on every row bind with the video's path and preview
 * (VideoCompressionAdapter): a long press on the preview peeks at the video's frame at 1 s, the
 * one the row shows, through the screen's PeekPopHelper.
 */
class OnPreviewClickCallback(private val fragment: VideoCompressionFragment) : (String, ImageView) -> Unit {
    override fun invoke(path: String, preview: ImageView) {
        PeekPopHelper.attachPeek(fragment.peekPopHelper.value as PeekPopHelper, preview) { peek, _, _ ->
            peek.peekView.requireViewById<ImageView>(R.id.peek_image).setImageBitmap(frameOf(path))
        }
    }

    private fun frameOf(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(1_000_000L)
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }
}
