/*
 * Feeds the view model's navigation events to BindingStateCollector. Because it returns Nothing,
 * it only ends by throwing.
 */
package unnamed

class ViewModelCollectCoroutine(private val fragment: DuplicateContactsFragment) {

    suspend fun collectEvents(): Nothing {
        val viewModel = fragment.viewModel
        viewModel.navigationEvents.collect(BindingStateCollector(fragment))
    }
}
