/*
 * Task carrying a priority and a time in milliseconds, run through execute.
 */
package unnamed

internal interface TimedTask : Task {
    val priority: Int
    val timeMillis: Long
    fun execute()
}
