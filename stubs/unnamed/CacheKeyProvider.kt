/*
 * Stands in for the image loader's renamed cache-key interface that FileCacheKeyFactory implements
 * (the member it overrides).
 */
package unnamed

import coil.request.Options

interface CacheKeyProvider {
    fun computeKey(data: Any, options: Options): String?
}
