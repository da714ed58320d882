package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageUtils.CompressionResult
import java.util.concurrent.CancellationException

/**
 * Compresses a single selected file on [Dispatchers.IO]. Any failure other
 * than cancellation is logged and reported as an empty [CompressionResult].
 */
internal class CompressSelectedFilesJob(
    private val viewModel: ImageCompressionViewModel,
    private val replaceOriginal: Boolean
) {
    suspend fun compressFile(path: String): CompressionResult {
        return try {
            // The config is read on the caller's dispatcher, before the switch to IO.
            val config = viewModel.config
            withContext(Dispatchers.IO) {
                config.compressImage(path, config, replaceOriginal)
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Throwable) {
            Log.e("ImageCompressionVM", "compressFileError path=$path, message=${t.message}", t)
            // Every other failure yields this result rather than an exception.
            CompressionResult(0L, 0L, false)
        }
    }
}
