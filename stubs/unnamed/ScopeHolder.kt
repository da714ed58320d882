/*
 * Stands in for kotlinx.coroutines' internal IncompleteStateBox (a job state boxed while the job is
 * incomplete), which TreeUtils2.unwrapValue unboxes to its provider.
 */
package unnamed

class ScopeHolder(@JvmField val provider: Any?) {
    // What SyncTriggersJob also calls under this name: Room's pooled connection, as far as its transaction
    // (the stand-in runs the block at once) and its check for a pending invalidation (none here).
    // ComposableRememberLambda keeps its composition's coroutine scope in one.
    val scope: kotlinx.coroutines.CoroutineScope get() = provider as kotlinx.coroutines.CoroutineScope

    fun hasPendingInvalidation(): Boolean = false

    suspend fun <R> withTransaction(type: TransactionType, block: suspend ScopeHolder.() -> R): R = block(this)

    enum class TransactionType { DEFERRED, IMMEDIATE, EXCLUSIVE }
}
