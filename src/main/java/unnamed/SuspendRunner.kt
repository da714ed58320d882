/*
 * A single-method functional interface for a suspending refresh that returns an untyped result.
 */
package unnamed

fun interface SuspendRunner {
    suspend fun refresh(): Any?
}
