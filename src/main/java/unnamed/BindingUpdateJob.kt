/*
 * Collects the view model's events flow and passes each event to BindingUpdateCollector.
 */
package unnamed

class BindingUpdateJob(private val fragment: SystemFragment) {
    suspend fun invokeSuspend() {
        val vm = fragment.viewModel
        val flow = vm.events
        val fl = BindingUpdateCollector<NavigationViewModel.ViewEvent>(fragment)
        flow.collect(fl)
    }
}
