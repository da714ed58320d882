package unnamed

suspend fun ObserveViewModelJob(fragment: EmailThreatsFragment) {
    // Collection stops below STARTED and restarts on return, so no event is handled while stopped.
    fragment.viewLifecycleOwner.getLifecycle().repeatWhileInState(ComponentLifecycle.State.STARTED) {
        fragment.viewModel.events.collect { event ->
            when(event) {
                is NavigationViewModel.ViewEvent.ViewEventBindingUpdate -> {
                    fragment.navigatedAway = false
                    fragment.binding?.content?.refresh()
                    fragment.progressTimer?.cancel()
                }
                is NavigationViewModel.ViewEvent.ViewEventRefresh -> {
                    fragment.viewModel.routeIntent(fragment)
                }
            }
        }
    }
}
