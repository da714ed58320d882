/*
 * Raises counter.A on start and lowers it on done, so each start followed by done leaves it
 * unchanged.
 */
package unnamed

import androidx.compose.runtime.b

internal class ComposerCounterHandle(private val counter: b) : ComposingObserver {

    override fun start() {
        counter.A++
    }

    override fun done() {
        counter.A--
    }
}
