package unnamed

import androidx.documentfile.provider.DocumentFile
import java.io.File

/** The scheduler's sizes: a path's bytes, and a document tree's (count, bytes). */
object SizeCalculator {
    fun measure(path: String): Long = SizeFormatter.sizeOf(path)

    fun measureDocument(doc: DocumentFile, depth: Int): Pair<Int, Long> = JunkSizeCalculator.measure(doc, depth)
}

/** The System files scan by category name, as the scheduler reads it. */
object SystemFileScanner {
    fun scan(root: File): Map<String, List<String>> =
        SystemFilesScanner.scan(root).entries.associate { (kind, paths) -> kind.name to paths.toList() }
}

/** The System files categories a scheduled cleanup goes through. */
object SystemFolders {
    val all: List<String> get() = SystemDefaults.entries.map { it.name }
}
