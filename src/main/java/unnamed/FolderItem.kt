package unnamed

import java.io.File

/**
 * A folder row of the empty-folders screen (also called EmptyFolderItem and FolderEntry): its name,
 * path, whether it is picked, and its size (0 for an empty folder).
 */
class FolderItem(
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField var selected: Boolean = false,
    @JvmField val size: Long = 0L,
) {
    val id: String
        get() = path

    constructor(path: String) : this(File(path).name, path)
}

/** The folders a delete run removed (or moved to the trash). */
class FolderScanResult(@JvmField val deletedEntries: List<FolderItem>) {
    fun deletedPaths(): Set<String> = deletedEntries.map { it.path }.toSet()
}
