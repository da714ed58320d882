/*
 * Turns Firebase Remote Config real-time updates into a Flow of Booleans. The flow first emits
 * false once the listener is registered, then emits true each time an update touching one of the
 * four mediation keys is fetched, activated and found to change the fullscreen chain. Each
 * relevant update runs in its own coroutine inside the flow's scope, and the listener is removed
 * when the collector stops.
 */
package unnamed

import android.util.Log
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class MediationConfigUpdates(
    private val config: MediationWaterfallRemoteConfig
) {
    fun configUpdates(): Flow<Boolean> = callbackFlow {
        val configUpdateListener = object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                val updatedKeys = configUpdate.updatedKeys
                Log.d("MediationWaterfallRemoteConfig", "🔄 Real-time update received. Updated keys: [${updatedKeys.joinToString(", ")}]")


                // An update is relevant if any updated key equals the ru, us, ww or native ads
                // key.
                val isRelevantUpdate = configUpdate.updatedKeys.any { key ->
                    key == config.ruKey || key == config.usKey || key == config.wwKey || key == config.nativeAdsKey
                }


                if (isRelevantUpdate) {
                    // Launched in the callbackFlow scope, so the work is cancelled together with
                    // the flow.
                    launch {
                        try {
                            Log.d("MediationWaterfallRemoteConfig", "📥 Fetching and activating new config...")


                            config.remoteConfig.fetchAndActivate().await()


                            // The change check runs before updateCache is called.
                            val hasChanged = config.isRuChainChanged()

                            config.updateCache()

                            if (hasChanged) {
                                Log.d("MediationWaterfallRemoteConfig", "✅ Fullscreen chain config changed, emitting update")


                                // trySend does not suspend; if the channel cannot take the value,
                                // the failure is only logged.
                                val channelResult = trySend(true)
                                if (channelResult.isFailure) {
                                    Log.w("MediationWaterfallRemoteConfig", "Failed to emit update: $channelResult")
                                }
                            } else {
                                Log.d("MediationWaterfallRemoteConfig", "ℹ️ No fullscreen chain config changes")
                            }

                        } catch (e: CancellationException) {
                            // Rethrown so that cancellation is not logged as a failure by the
                            // catch below.
                            throw e
                        } catch (e: Exception) {
                            Log.e("MediationWaterfallRemoteConfig", "❌ Real-time update failed: ${e.message}")
                        }
                    }
                } else {
                    Log.d("MediationWaterfallRemoteConfig", "ℹ️ Updated keys not related to MediationWaterfall")
                }
            }

            // Errors are only logged; the flow stays open and keeps listening.
            override fun onError(error: FirebaseRemoteConfigException) {
                Log.e("MediationWaterfallRemoteConfig", "Config update error: ${error.message}")
            }
        }


        val registration = config.remoteConfig.addOnConfigUpdateListener(configUpdateListener)


        // Initial value, so collectors get one emission before any update arrives.
        trySend(false)


        // Suspends until the collector cancels, then removes the listener registration.
        awaitClose {
            registration.remove()
        }
    }
}
