package unnamed

/**
 * Equality and hashing cover all four fields, including createdAt.
 */
data class SecretGalleryItemModel(
    val id: String,
    val fileName: String,
    val mimeType: String,
    val createdAt: Long
)
