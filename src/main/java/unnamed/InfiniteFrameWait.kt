/*
 * Suspends until the context's frame clock delivers a frame, then returns onFrame's result.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class InfiniteFrameWait<R>(val onFrame: (Long) -> R) {
  suspend fun run(): R =
    frameClockOf(coroutineContext).awaitFrame(onFrame)
}
