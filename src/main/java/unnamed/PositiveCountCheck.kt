/*
 * Suspending predicate, true only for counts above zero.
 */
package unnamed

internal val PositiveCountCheck: suspend (Int) -> Boolean = { count -> count > 0 }
