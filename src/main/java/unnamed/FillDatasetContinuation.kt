/*
 * Rescans device images into the view model. It clears the list on Main, queries paths, and builds
 * ImageInfo2 entries off the main thread for paths not yet in ImageRegistry. It then publishes
 * them largest first.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadMediaInBackground(viewModel: ImageCompressionViewModel, context: Context) {
	withContext(Dispatchers.Main) {
		viewModel.hasPermission.value = false
		viewModel.images.value = ArrayList<ImageInfo2>()
	}
	val contentResolver = context.contentResolver
	val queriedPaths = viewModel.contentSource.queryImages(contentResolver, this, QueryOptions(0))
	val candidates = withContext(Dispatchers.Default) {
		// paths already in the cache are skipped; the rest are checked in parallel chunks
		val deferred = queriedPaths.distinct()
			.filter { path ->
				!synchronized(ImageRegistry) { ImageRegistry.entries.containsKey(path) }
			}
			.chunked(20)
			.map { slice ->
				async {
					// Paths for which createImageInfo returns null are dropped.
					slice.mapNotNull { path ->
						viewModel.createImageInfo(path, ImageCompressionViewModel.CompressionMode.AUTO_SCAN)
					}
				}
			}
		ArrayList(deferred.awaitAll().flatten().sortedByDescending { it.size })
	}
	withContext(Dispatchers.Main) {
		viewModel.images.value = candidates
		viewModel.updateStats()
		viewModel.hasPermission.value = true
	}
}
