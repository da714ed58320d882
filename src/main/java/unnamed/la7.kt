/*
 * Holds saved-state bookkeeping for a SavedStateRegistryOwner: providers by key, restore flags and
 * a restored Bundle. attach must be called exactly once, while the owner's lifecycle is still
 * INITIALIZED. It runs onAttach and then adds a ka7 observer to the lifecycle.
 */
package unnamed

import android.os.Bundle
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

import java.util.LinkedHashMap

class la7(val owner: SavedStateRegistryOwner, val onAttach: () -> Unit) {
    var allowRestore = true
    val components = SafeIterableMap<String, SavedStateRegistry.SavedStateProvider>()
    val entries = LinkedHashMap<Any?, Any?>()
    var restored = false
    var restoredState: Bundle? = null
    var attached = false
    fun attach() {
        val lc = owner.lifecycle
        check(lc.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        // onAttach runs only after both checks pass, so a failed check adds no observer and leaves
        // attached false.
        onAttach.invoke()
        owner.lifecycle.addObserver(ka7(this))
        attached = true
    }
}
