package unnamed

/** A file that a big-files run has dealt with: its path and size in bytes. */
class ScannedFile(@JvmField val path: String, @JvmField val size: Long)

/**
 * One batch of a big-files run (ResultFilterAction): the files it removed. The screen drops their
 * paths from its list and adds their sizes to its totals.
 */
class ScanBatch(@JvmField val files: List<ScannedFile>) {
    /** The paths of the batch's files, in order. */
    fun removedPaths(): LinkedHashSet<String> = files.mapTo(LinkedHashSet()) { it.path }
}
