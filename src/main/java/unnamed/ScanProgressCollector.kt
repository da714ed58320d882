/*
 * Refreshes the quick-scan screen for each emitted progress value, ignoring the value itself.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class ScanProgressCollector(private val fragment: QuickScanFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.refreshScanState()
    }
}
