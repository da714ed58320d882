package unnamed

class ImageModel(
    val originalPath: String,
    val size: Long,
    val lastModified: Long,
    val extension: String?,
    val isScreenshot: Boolean,
) {
    /**
     * These flags are left out of equals and hashCode, so changing them keeps the model's place in
     * hashed collections.
     */
    var isSelected: Boolean = false
    var isDuplicate = false
    var toDelete: Boolean = false

    /** When the picture was taken (MediaStore's date_taken), and its MIME type: the duplicate finder's buckets. */
    var dateTaken: Long = lastModified
    var mimeType: String = ""

    /** The file's path, as the screenshot screen and its Java filters read it. */
    @JvmField
    val path: String = originalPath

    /**
     * Identity is the path alone: two models for the same file are equal whatever their size or
     * flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ImageModel
        return originalPath == that.originalPath
    }

    override fun hashCode(): Int {
        return originalPath.hashCode()
    }

    override fun toString(): String {
        return "ImageModel(" +
                "bitmap=${null}, " +
                "originalPath=$originalPath, " +
                "size=$size, " +
                "lastModified=$lastModified, " +
                "extension=$extension, " +
                "isSelected=$isSelected, " +
                "isDuplicate=$isDuplicate, " +
                "isScreenshot=$isScreenshot, " +
                "toDelete=$toDelete)"
    }
}

/** The same model under the name the duplicate-photos finder uses. */
typealias ImageItem = ImageModel
