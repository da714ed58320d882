package unnamed

/** What a screen shows: the states that ResultMerger merges and ScreenState extends. */
abstract class ViewState {
    object Loading : ViewState()
    object Loaded : ViewState()
    object Empty : ViewState()
}
