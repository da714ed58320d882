package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide events of cleaning work that open screens redraw on (NavigationViewModel.observeCleaningEvents). */
class CleaningEvents {
    sealed class Event {
        object Refresh : Event()
        object BindingUpdate : Event()
        object NoUiChange : Event()
    }

    val events = MutableSharedFlow<Event>(extraBufferCapacity = 32)
}
