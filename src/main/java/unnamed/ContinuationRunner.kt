/*
 * Contract for a suspending task whose untyped result callers must cast.
 */
package unnamed

interface ContinuationRunner {
    suspend fun run(): Any?
}
