/*
 * Takes per-key compression results and applies them to the view model on the main dispatcher. It
 * removes the items matched by a UniqueKeyFilter over uniqueKeys, clears selection on the rest and
 * publishes the list. It then totals successes and saved bytes into lastBatchResult, logs the
 * batch and, while compressing, records a usage event. It ends by refreshing stats and setting
 * isScanning to true.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CompressSelectedFilesCoroutine(
    private val viewModel: VideoCompressionViewModel,
    private val selectedFiles: ArrayList<VideoFileItem>,
    private val uniqueKeys: Set<String>,
    private val sessionTimestamp: Long,
    private val processedFiles: LinkedHashMap<String, VideoFileItem>
) : suspend (Map<String, VideoCompressor.Result>) -> Unit {
    override suspend fun invoke(map: Map<String, VideoCompressor.Result>) {
        val compressionResults = map
        withContext(Dispatchers.Main) {
            // Works on a mutable copy of the current list, or on an empty list when there is none,
            // so nothing is changed in place before setValue.
            val currentList = viewModel.videoList.getValue()?.toMutableList() ?: ArrayList()
            currentList.removeAll(UniqueKeyFilter(uniqueKeys));
            currentList.forEach { item ->
                item.isSelected = false
            };
            viewModel.videoList.setValue(currentList)
            // Only results with success set are counted, so failed keys add neither to fileCount
            // nor to the saved total.
            val fileCount = map.values.count { it.success }
            var totalBytesSaved = 0L
            // For example, a success reporting 500 adds 500, a success reporting 0 with an
            // estimate of 300 adds 300, and a failure adds 0, giving 800 saved for 2 files.
            for ((key, compressionResult) in map) {
                // Successful results without a reported saving fall back to the file's own estimate.
                val bytesSaved =
                    if (compressionResult.success) (if (compressionResult.bytesSaved > 0) compressionResult.bytesSaved else null) ?: (processedFiles[key]?.estimatedSavedBytes()
                        ?: 0L) else 0L
                totalBytesSaved += bytesSaved
            }
            // lastBatchResult is set before the log and the usage record, because both read it
            // back.
            viewModel.lastBatchResult = VideoCompressionViewModel.CompressionBatchResult(
                fileCount,
                totalBytesSaved
            )
            Log.d(
                "VideoCompressionVM",
                "compressComplete selected=" + selectedFiles.size + ", unique=" + uniqueKeys.size + ", processed=" + compressionResults.size + ", saved=" + viewModel.lastBatchResult.savedBytes
            )
            // The usage event is recorded only while isCompressing is true, and it is stamped with
            // the current wall-clock time.
            if (viewModel.isCompressing) {
                UsageTracker.record(
                    UsageTracker.Event(
                        UsageTracker.Kind.VIDEO,
                        viewModel.lastBatchResult.compressedCount,
                        viewModel.lastBatchResult.savedBytes,
                        System.currentTimeMillis()
                    ),
                    uniqueKeys,
                    sessionTimestamp,
                    UsageTracker.lookup::get
                )
            }
            viewModel.refreshStats()
            viewModel.isScanning.setValue(true)
        }
    }
}
