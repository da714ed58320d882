package unnamed

/** A video file of the device: its name, path and size; picked for a delete, and deleted once gone. */
class VideoItem(
    val title: String,
    val filePath: String,
    val size: Long,
) {
    var selected = false
    var deleted = false

    val path: String get() = filePath
    val sizeBytes: Long get() = size
}
