package unnamed

import kotlinx.coroutines.CoroutineScope

/** Runs when the first scan's progress reaches its end (kind 1): reports that the scan finished. */
class FirstScanFinishTask(private val fragment: FirstScanFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsTracker.instance.logEvent("first_scan_finished")
    }
}
