package unnamed

/** Takes each file a big-files delete has removed off the view model's list (the run of generation). */
class DeleteProgressListener(private val viewModel: BigFilesViewModel, private val generation: Int) {
    fun onDeleted(record: JunkRecord) {
        ResultFilterAction(viewModel, viewModel.scope.activeId).invoke(ScanBatch(listOf(ScannedFile(record.filePath.path(), record.size))))
    }
}
