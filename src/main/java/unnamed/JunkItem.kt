package unnamed

import androidx.documentfile.provider.DocumentFile

/** A top-level app-data folder found by the junk scan: its decoded name, files and bytes. */
class JunkItem(
    @JvmField val name: String,
    val file: DocumentFile,
    val count: Int,
    val size: Long,
) {
    @JvmField
    var selected = false

    val id: String
        get() = file.uri.toString()

    /** What a run's progress names while it works on this item. */
    val path: String
        get() = name
}
