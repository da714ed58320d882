package unnamed

import android.content.Context

/** How a ScanOperationState.processItems pass works: items at once and a time limit per item (ms) if any. */
class ProcessingOptions(val parallelism: Int, val itemTimeoutMs: Long?)

/** Where a processItems pass runs: the context it works in and its kind (1: one item after another). */
class RootTraversalMode(val context: Context, val kind: Int)

/** What is at a path the cleaner was given. */
enum class PathState { PRESENT, TRASHED, MISSING }

/** Tells whether a source is on the device, already in the trash, or gone. */
object PathChecker {
    fun check(source: SourcePath, context: Context): PathState = when {
        StorageStats2.isInTrash(source, context) -> PathState.TRASHED
        java.io.File(source.path()).exists() -> PathState.PRESENT
        else -> PathState.MISSING
    }
}
