/*
 * Singleton key for storing and retrieving a qz8 element in a coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object ContextKey : CoroutineContext.Key<qz8>
