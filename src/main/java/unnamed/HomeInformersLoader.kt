package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** The home screen's informers list: whoever loads it posts to items; observers get each list while active. */
object HomeInformersLoader {
    val items = MutableLiveData<List<Any>>()

    fun observe(owner: LifecycleOwner, onLoaded: (List<Any>) -> Unit) {
        items.observe(owner) { onLoaded(it) }
    }
}
