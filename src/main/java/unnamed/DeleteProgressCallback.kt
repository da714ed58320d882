package unnamed

/** Counts what a delete run has removed into its view model's totals. */
class DeleteProgressCallback(private val onDone: (JunkRecord) -> Unit) {
    /** A junk delete: freed bytes and deleted files, and the run's progress. */
    constructor(viewModel: JunkViewModel, generation: Int) : this({ record ->
        viewModel.selectedFileCount++
        viewModel.selectedBytes += record.size
        viewModel.cleanerState.onItemDone()
    })

    /** A delete from the trash: deleted count and size. */
    constructor(viewModel: TrashViewModel, generation: Int) : this({ record ->
        viewModel.deletedCount++
        viewModel.deletedSize += record.size
    })

    fun onDeleted(record: JunkRecord) = onDone(record)
}
