@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package unnamed

import com.zenbevex.superapp.pro.presentation.fragments.system.SystemViewModel
import java.io.File
import kotlin.coroutines.Continuation

internal class RequirementFilesContinuation(
    val companion: SystemViewModel.Companion,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var file: File? = null
    var lock: SearchLock? = null
    var count = 0
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(value: kotlin.Result<Any?>): Any? {
        result = value
        // The high bit marks this continuation as being resumed, so getRequirementFiles (the system
        // file search's computeCacheSizes) continues from label instead of starting over.
        label = label or Int.MIN_VALUE
        return (companion::computeCacheSizes as Function1<Continuation<Any?>, Any?>)(this)
    }
}
