package unnamed

import java.io.File

/** A file or folder of the file screen with its size (a folder's: all it holds). */
class MemoryFileEntry(val file: File, val size: Long) : MemoryItem(MemoryItemType.MEMORY_TYPE_FILE)
