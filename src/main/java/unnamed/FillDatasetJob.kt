package unnamed

internal class FillDatasetJob(private val fragment: AppsManagerFragment) {

    suspend fun run() {
        val vm = fragment.viewModel
        try {
            vm.scanApps(fragment.safeContext.applicationContext)
            vm.fillDataset(
                fragment.safeContext,
                fragment.adHelper
            )
        } finally {
            // If scanning or filling throws, or is cancelled, before done becomes true, started is
            // set back to false.
            if (vm.done.value != true) vm.started = false
        }
    }

    /** The loader as a coroutine body, for a caller that launches it itself. */
    fun body(): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { run() }
}
