package unnamed

import java.io.File

/** A file or folder of the file screen with its size (a folder's: all it holds). */
class MemoryFileEntry(val file: File, size: Long) : FileItem(file.name, file.path, size)
