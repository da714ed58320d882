package unnamed

import android.os.Bundle

import java.util.LinkedHashMap

class la7(val owner: ma7, val onAttach: vf0) {
    var allowRestore = true
    val components = xh1()
    val entries = LinkedHashMap<Any?, Any?>()
    var restored = false
    var restoredState: Bundle? = null
    var attached = false
    fun attach() {
        val lc = owner.lifecycle
        // attach is only allowed while the owner's lifecycle is still INITIALIZED, and only once.
        check(lc.currentState == nt4.b.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        // onAttach runs before the observer is registered.
        onAttach.invoke()
        owner.lifecycle.addObserver(ka7(this))
        // Set last, so if onAttach or addObserver throws, attached stays false.
        attached = true
    }
}
