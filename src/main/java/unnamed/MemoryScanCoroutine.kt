package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The memory analysis' scan, launched in the fragment's scope: the volumes are measured again. */
class MemoryScanCoroutine(
    private val fragment: MemoryAnalysisFragment,
    continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        fragment.reload(true)
        return Unit
    }
}
