package unnamed

/**
 * A picture offered for compression: its file (or content URI) and size, the estimated size after
 * compression, its bounds and type, whether it is picked, and the URI it was picked through.
 */
data class ImageInfo2(
    val name: String,
    val path: String,
    val size: Long,
    val estimatedSize: Long,
    val width: Int,
    val height: Int,
    val mimeType: String,
    var isSelected: Boolean = false,
    val sourceUri: String? = null,
) {
    fun savedBytes(): Long = (size - estimatedSize).coerceAtLeast(0L)

    /** A batch's key for this picture (SwitchSupplier, CompressionEngine): its path. */
    @JvmField
    val key: String = path
}

/** The pictures being compressed now, by path; scans and picks leave them out meanwhile. */
object ImageRegistry {
    val entries = HashMap<String, ImageInfo2>()
}

/** Options of a MediaStore images query; a limit of 0 reads every row. */
class QueryOptions(val limit: Int)
