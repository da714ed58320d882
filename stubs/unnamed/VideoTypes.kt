package unnamed

import android.view.View
import android.widget.ImageView

/** Stands in for the R8-renamed ViewBindings.findChildViewById of the view binding library. */
object sv2 {
    @JvmStatic
    fun b(id: Int, view: View): View? = view.findViewById(id)
}

/** Stands in for the failure the generated view bindings throw for a missing view. */
object MessageFailures {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}

/**
 * Stands in for Glide's R8-renamed RequestBuilder: load (z), set an option (m), transform (p),
 * placeholder (j) and into (y). Plain: no image is loaded.
 */
class y07<T>(
    private val glide: Any?,
    private val requestManager: com.bumptech.glide.a.RequestManager,
    private val resourceClass: Class<T>,
    private val context: android.content.Context?,
) {
    private var model: Any? = null
    private var placeholderId = 0

    fun z(model: Any?): y07<T> = apply { this.model = model }

    fun m(option: Any?, value: Any?): y07<T> = this

    fun p(option: Any?, transformation: Any?): y07<T> = this

    fun j(placeholderId: Int): y07<T> = apply { this.placeholderId = placeholderId }

    fun y(view: ImageView): ImageView = view.apply { if (placeholderId != 0) setImageResource(placeholderId) }
}

/** Stands in for Glide's R8-renamed VideoDecoder options; d is the frame-time option. */
object s69 {
    @JvmField
    val d: Any = "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame"
}

/** Stands in for Glide's R8-renamed DownsampleStrategy constants; c is CENTER_OUTSIDE. */
object ne2 {
    @JvmField
    val c: Any = "CENTER_OUTSIDE"
}

/** Stands in for Glide's R8-renamed CenterCrop transformation. */
class yv0
