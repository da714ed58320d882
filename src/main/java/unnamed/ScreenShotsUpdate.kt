package unnamed

/** Posted on the main thread when a scan has filled the list: publishes it and its counts. */
class ScreenShotsUpdate(private val viewModel: ScreenShotsViewModel) : Runnable {
    override fun run() {
        viewModel.dataset.value = viewModel.images.value
        viewModel.updateSelection()
        viewModel.progress.value = 100
        viewModel.state.value = true
        viewModel.isReady.value = true
    }
}
