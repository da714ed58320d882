/*
 * Suspends until the deferred completes, then returns its value or rethrows its failure.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

public suspend fun <T> blockingAwaitStep(deferred: CompletableDeferred<T>): T = deferred.await()
