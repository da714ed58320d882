/*
 * Handles BillingClient connection callbacks for one connection attempt, keyed by startTime: it
 * logs disconnects and passes the setup result on to the owning AppConfig.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class BillingConnectionListener(
    private val owner: AppConfig,
    private val startTime: Long,
    private val client: BillingClient,
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        // Only the connection attempt that is still current logs the disconnect.
        if (!owner.connectionTracker.isCurrent(startTime)) {
            return
        }
        AnalyticsTracker.instance.logEvent("billing_service_disconnected", AppConfig.eventParams())
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // The result is wrapped with the owner and client and dispatched with this attempt's
        // startTime.
        owner.dispatch(startTime, BillingSetupFinishedTask(result, owner, client))
    }
}
