package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.suspendCancellableCoroutine

/** The host's Wi-Fi radio: a scan, answered when the system reports its results. */
class WifiScanner(val context: Context) {
    companion object {
        /** How long a scan may take before the results at hand are taken. */
        const val SCAN_TIMEOUT_MS = 10_000L

        /**
         * Starts a scan and waits for SCAN_RESULTS_AVAILABLE (or the timeout), then gives the scan
         * results.
         */
        suspend fun fetchScanResults(scanner: WifiScanner): List<ScanResult> {
            val wifiManager = scanner.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val holder = ReceiverHolder(scanner.context.applicationContext)
            val handler = Handler(Looper.getMainLooper())
            return suspendCancellableCoroutine { continuation ->
                val receiver = ScanReceiver()
                val deliver = WifiScanRunnable(continuation, holder, receiver, wifiManager)
                receiver.onResults = { handler.post(deliver) }
                holder.context.registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
                handler.postDelayed(deliver, SCAN_TIMEOUT_MS)
                continuation.invokeOnCancellation {
                    handler.removeCallbacks(deliver)
                    runCatching { holder.context.unregisterReceiver(receiver) }
                }
                @Suppress("DEPRECATION")
                if (!wifiManager.startScan()) handler.post(deliver)
            }
        }
    }
}

/** The context a scan's receiver is registered with. */
class ReceiverHolder(val context: Context)

/** Hears that the scan results are in. */
class ScanReceiver : BroadcastReceiver() {
    var onResults: () -> Unit = {}

    override fun onReceive(context: Context?, intent: Intent?) {
        onResults()
    }
}
