/*
 * Stands in for the UI toolkit's renamed view-configuration interface that
 * LongPressTimeoutProvider implements (the member it overrides).
 */
package unnamed

interface LongPressTimeoutSource {
    fun getLongPressTimeout(): Long
}
