package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The photo albums of the PHOTOS category and which one is selected (null while none is). */
class PhotoAlbums {
    /** One album; selections compare albums by identity. */
    class Album

    class Selection(@JvmField val album: Album?)

    class State {
        @JvmField val flow = MutableStateFlow<Selection?>(null)
    }

    companion object {
        @JvmField val state = State()
    }
}
