package unnamed

/** Counts what a junk delete has removed into the view model's freed-bytes and deleted-files totals. */
class DeleteProgressCallback(private val viewModel: JunkViewModel, private val generation: Int) {
    fun onDeleted(record: JunkRecord) {
        viewModel.selectedFileCount++
        viewModel.selectedBytes += record.size
        viewModel.cleanerState.onItemDone()
    }
}
