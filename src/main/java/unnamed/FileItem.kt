package unnamed

/**
 * A file of the big-files screen: its name, full path and size; selected is null or false until
 * the user picks it. The adapter calls it BigFileItem, the sort LargeFile. The memory analysis
 * stack holds it as a file row (MemoryFileEntry).
 */
open class FileItem(val name: String, val path: String, @JvmField val size: Long) : MemoryItem(MemoryItemType.MEMORY_TYPE_FILE) {
    @JvmField
    var selected: Boolean? = false
}

typealias BigFileItem = FileItem
typealias LargeFile = FileItem
