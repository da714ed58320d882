/*
 * Holds one shared logger, built by SharedLoggerFactory and wrapped in a LazyValue.
 */
package unnamed

internal object Loggers {
    val sharedLogger = LazyValue(SharedLoggerFactory())
}
