/*
 * Collects the view model's event flow, handing each event to a BigFilesEventCollector for this
 * fragment.
 */
package unnamed

class BigFilesEventSuspendLambda(private val fragment: BigFilesFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.events
            .collect(BigFilesEventCollector(fragment))
    }
}
