package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class RetainedScanLauncher(private val viewModel: QuickScanViewModel, private val context: Context) {
    suspend fun launch() {
        // Runs on the IO dispatcher. Passing the application context keeps the work from holding the given
        // context.
        withContext(Dispatchers.IO) {
            val applicationContext = context.applicationContext
            coroutineScope { FillDatasetSuspend(viewModel, applicationContext) }
        }
    }
}
