package unnamed

import java.io.File

/** Keeps the entries of storage that a search lists in its status line: not hidden ones. */
class ScanFileFilter(val kind: Int) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = !file.isHidden
}
