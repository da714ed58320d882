package unnamed

import android.util.Log
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Listens for real-time updates of the mediation waterfall remote config
 * and reinitializes ads whenever an update is signalled.
 */
class MediationWaterfallUpdateTask(
    private val activity: MainActivity
) {

    suspend fun run() {
        // Without a remote config or a realtime flow there is nothing to listen to, so this
        // returns at once.
        val remoteConfig = activity.mediationChainRemoteConfig ?: return
        val initJob = remoteConfig.realtimeUpdates ?: return
        // Suspends until the flow completes or the calling coroutine is cancelled.
        initJob.collect(RealtimeConfigCollector(activity))
    }

    private class RealtimeConfigCollector(
        private val activity: MainActivity
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            activity.handleConfigUpdate(value)
        }

        /**
         * Handles updated remote config signal.
         * Triggers ad reinitialization if the config indicates changes.
         */
        private suspend fun MainActivity.handleConfigUpdate(updated: Boolean) {
            // False signals are ignored.
            if (!updated) return

            // The activity's mutex keeps this reinitialization from overlapping other holders of
            // the same lock.
            mutex.withLock {
                // Ensures the analytics tracker is initialized.
                AnalyticsTracker.instance
                Log.d(
                    "AnalyticsInfo",
                    "MediationWaterfall remote config updated in real-time, reinitializing ads"
                )
                initializeAds()
            }
        }
    }
}
