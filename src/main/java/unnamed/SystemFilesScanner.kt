package unnamed

import java.io.File

/**
 * The system-file search (also called FileScanner, SystemScanner, SystemFileScanner): walks the
 * storage root and gives each SystemDefaults kind the paths of its files. The app-data folders
 * (Android/data, Android/obb) are the junk cleaner's and are left out.
 */
object SystemFilesScanner {
    fun scan(root: File): Map<SystemDefaults, Set<String>> {
        val found = LinkedHashMap<SystemDefaults, MutableSet<String>>()
        val skipped = setOf(File(root, "Android/data"), File(root, "Android/obb"))
        root.walkTopDown().onEnter { it !in skipped }.filter { it.isFile }.forEach { file ->
            val folder = file.parentFile?.name
            SystemDefaults.entries.firstOrNull { it.matches(file, folder) }?.let {
                found.getOrPut(it) { linkedSetOf() }.add(file.path)
            }
        }
        return found
    }
}
