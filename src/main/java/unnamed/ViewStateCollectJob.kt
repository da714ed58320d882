/*
 * Collects the progress values of the view model's scan operation and sends every value to
 * ViewStateCollector.
 */
package unnamed

class ViewStateCollectJob(private val fragment: SystemFragment) {
    suspend fun invokeSuspend() {
        val vm = fragment.viewModel
        val flow = vm.operation
        val stateFlow = flow.progress
        val fl = ViewStateCollector<Long>(fragment)
        stateFlow.values.collect(fl)
    }
}
