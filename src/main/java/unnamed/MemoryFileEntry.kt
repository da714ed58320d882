package unnamed

import java.io.File

/**
 * A file or folder of the file screen with its size (a folder's: all it holds); a kind's folder
 * opened from the kinds list shows under the kind's name.
 */
class MemoryFileEntry(val file: File, size: Long, name: String = file.name) : FileItem(name, file.path, size)
