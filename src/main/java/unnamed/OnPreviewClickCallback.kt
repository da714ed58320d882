package unnamed

import android.widget.ImageView

/**
 * The video compressor's preview hook, run on every row bind with the video's path and preview
 * (VideoCompressionAdapter); the screen adds nothing to the preview the adapter loads.
 */
class OnPreviewClickCallback(private val fragment: VideoCompressionFragment) : (String, ImageView) -> Unit {
    override fun invoke(path: String, preview: ImageView) {}
}
