/*
 * Immutable value for one secret gallery entry.
 */
package unnamed

data class SecretGalleryItemModel(
    @JvmField val id: String,
    @JvmField val fileName: String,
    @JvmField val mimeType: String,
    @JvmField val createdAt: Long
)
