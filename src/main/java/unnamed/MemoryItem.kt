package unnamed

/** What a row of the memory analysis list shows: a storage volume, one of its kinds, or a file. */
enum class MemoryItemType {
    MEMORY_TYPE_STEP,
    MEMORY_TYPE_CATEGORY,
    MEMORY_TYPE_FILE,
}

/** A row of the memory analysis list. */
abstract class MemoryItem(@JvmField val itemType: MemoryItemType)
