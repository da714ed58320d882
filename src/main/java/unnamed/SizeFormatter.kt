package unnamed

import java.util.Locale

/** Byte counts as people read them: 512 B, 1.5 KB, 12.3 MB (1024 steps). */
object SizeFormatter {
    @JvmStatic
    fun format(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = listOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    /** The bytes a file, or a folder with all it holds, takes. */
    @JvmStatic
    fun sizeOf(path: String): Long = java.io.File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** The scheduler's name for format. */
    fun formatSize(bytes: Long): String = format(bytes)
}
