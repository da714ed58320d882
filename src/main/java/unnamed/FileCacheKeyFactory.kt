/*
 * Builds cache keys from a file's path and last-modified time, so editing the file changes its
 * key.
 */
package unnamed

import coil.request.Options as CacheOptions
import java.io.File

class FileCacheKeyFactory : CacheKeyProvider {

    override fun computeKey(
        data: Any,
        options: CacheOptions
    ): String? {
        // Any data that is not a File throws ClassCastException here.
        val file = data as File
        return "${file.path}:${file.lastModified()}"
    }
}
