package unnamed

import android.content.Context

/** Kind 0: a path already moved to the trash, which the scans leave out. */
class ContextPathFilter(private val context: Context, private val kind: Int) : (String) -> Boolean {
    override fun invoke(path: String): Boolean =
        StorageStats2.scanStorage(context).any { it.filePath.path() == path }
}
