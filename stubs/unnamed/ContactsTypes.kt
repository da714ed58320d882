// Stands in for Kotlin and androidx members that the duplicate contacts screen's first-commit
// pieces call under their R8 names (the lateinit check, Ref.IntRef, Lazy, the lifecycle
// owner's coroutine scope), with only the members called.
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** Intrinsics' lateinit check (BindingUpdateTask). */
object LateinitChecks {
    @JvmStatic
    fun throwUninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}

/** The lifecycle owner's coroutine scope (BindingUpdateTask). */
object LifecycleScopes {
    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** The same scope under the trash restore's name (RemoveSelectedAction). */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}

/** The lifecycle owner's coroutine scope under its R8 name (BindingProgressCallback). */
object zt4 {
    @JvmStatic
    fun b(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}

/** Ref.IntRef under its R8 name: [c] is the element (BindingProgressCallback). */
class ax6 {
    @JvmField
    var c = 0
}

/** Lazy under its R8 name: [a] is the value (AdsManager.instance). */
fun interface zu7 {
    fun a(): Any?
}
