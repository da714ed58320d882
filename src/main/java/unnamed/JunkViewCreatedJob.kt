/*
 * Calls renderState on every progress emission and ignores the emitted value itself.
 */
package unnamed

/**
 * Body of the coroutine started in `onViewCreated`: re-renders the fragment on every progress value.
 */
internal suspend fun JunkFragment.runJunkViewCreatedJob() {
    viewModel.jobScope.progress.values.collect {
        renderState()
    }
}
