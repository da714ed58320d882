/*
 * Completes a suspended wait for a Wi-Fi scan: it unregisters the scan receiver and resumes the
 * continuation with the current scan results.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

import kotlin.coroutines.resume

class WifiScanRunnable(
    val continuation: CancellableContinuation<List<ScanResult>>,
    val receiverHolder: ReceiverHolder,
    val scanReceiver: ScanReceiver,
    val wifiManager: WifiManager,
) : Runnable {
    override fun run() {
        // Does nothing once the continuation is cancelled or completed, so a late run never
        // resumes it a second time.
        if (continuation.isActive) {
            try {
                // A failure here, such as the receiver already being unregistered, is ignored so
                // the caller still gets results.
                receiverHolder.context.unregisterReceiver(scanReceiver)
            } catch (ignored: Exception) {
            }
            val results =
                try {
                    // A null list or a failure while reading the results yields an empty list.
                    wifiManager.scanResults ?: emptyList()
                } catch (ignored: Exception) {
                    emptyList()
                }
            continuation.resume(results)
        }
    }
}
