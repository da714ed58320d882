/*
 * Collects the view model scope's upstream flow into a BigFilesStateCollector for this fragment,
 * suspending while collection runs.
 */
package unnamed

class BigFilesStateSuspendLambda(private val fragment: BigFilesFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.scope.progress.values
            .collect(BigFilesStateCollector(fragment))
    }
}
