package unnamed

import java.io.File

internal class RequirementFilesContinuation(
    val companion: SystemSearcher.Companion,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var file: File? = null
    var lock: SearchLock? = null
    var count = 0
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // The high bit marks this continuation as being resumed, so getRequirementFiles continues
        // from label instead of starting over.
        label = label or Int.MIN_VALUE
        return companion.getRequirementFiles(null, this)
    }
}
