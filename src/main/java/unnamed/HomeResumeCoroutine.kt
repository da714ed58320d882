package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Notifications were just turned on from Home: its informer cards are drawn again. */
class HomeResumeCoroutine(
    private val fragment: HomeFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadSecondPart(fragment.getSafeContext())
    }
}
