package unnamed

class StateHolder (@JvmField val holder: ViewModelStoreHolder)
