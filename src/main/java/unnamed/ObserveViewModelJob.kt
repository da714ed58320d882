/*
 * Collects view model events only while the view lifecycle is at least STARTED, restarting
 * collection on each return there. A binding update redraws content and stops the progress timer.
 * A refresh routes through the view model.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ObserveViewModelJob(fragment: EmailThreatsFragment) {
    fragment.viewLifecycleOwner.getLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.events.collect { event ->
            when(event) {
                is NavigationViewModel.ViewEvent.ViewEventBindingUpdate -> {
                    fragment.navigatedAway = false
                    fragment.binding?.content?.invalidate()
                    fragment.progressTimer?.cancel()
                }
                is NavigationViewModel.ViewEvent.ViewEventRefresh -> {
                    fragment.viewModel.routeIntent(fragment)
                }
            }
        }
    }
}
