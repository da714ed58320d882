package unnamed

/** Closes the quick scan for the home screen (DelegatingThunk's case 2). */
class CloseDirection : FragmentDestination("unnamed.HomeFragment")
