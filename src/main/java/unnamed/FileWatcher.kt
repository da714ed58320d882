package unnamed

import android.os.FileObserver
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

// Passes the path of every file moved into the watched directory to the registered listeners
class FileWatcher(dir: String): FileObserver(dir, FileObserver.MOVED_TO) {
    /**
     * Allows listeners to change while onEvent iterates, without ConcurrentModificationException.
     */
    val listeners = CopyOnWriteArrayList<(path: String?) -> Unit>()

    /**
     * A null path is passed on unchanged.
     */
    override fun onEvent(event: Int, path: String?) {
        listeners.forEach { listener ->
            listener(path)
        }
    }

    companion object {
        @JvmField
        val lock = Any()
        @JvmField
        val watchers = LinkedHashMap<String, WeakReference<FileWatcher>>()
    }
}
