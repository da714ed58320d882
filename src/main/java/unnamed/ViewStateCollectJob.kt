/*
 * Collects the c flow of the view model's task runner progress and sends every value to
 * ViewStateCollector.
 */
package unnamed

class ViewStateCollectJob(private val fragment: SystemFragment) {
    suspend fun invokeSuspend() {
        val vm = fragment.viewModel
        val flow = vm.taskRunner
        val stateFlow = flow.progress
        val fl = ViewStateCollector<Long>(fragment)
        stateFlow.c.collect(fl)
    }
}
