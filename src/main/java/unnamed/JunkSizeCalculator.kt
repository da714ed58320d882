package unnamed

import androidx.documentfile.provider.DocumentFile

object JunkSizeCalculator {
    /** The number of files under doc and their total bytes; depth is how deep doc lies below the first call. */
    fun measure(doc: DocumentFile, depth: Int): Pair<Int, Long> {
        if (!doc.isDirectory) return Pair(1, doc.length())
        var count = 0
        var bytes = 0L
        for (child in doc.listFiles()) {
            val (c, b) = measure(child, depth + 1)
            count += c
            bytes += b
        }
        return Pair(count, bytes)
    }
}
