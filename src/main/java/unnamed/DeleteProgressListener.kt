package unnamed

/** Takes each file a big-files delete has removed off the view model's list (the run of generation). */
class DeleteProgressListener(private val viewModel: BigFilesViewModel, private val generation: Int) {
    fun onDeleted(record: JunkRecord) {
        val path = record.filePath.path()
        viewModel.fileList = viewModel.fileList.filterNot { it.path == path }.toMutableList()
        viewModel.files.value = viewModel.fileList
    }
}
