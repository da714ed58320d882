/*
 * Initializes the ad SDK once, or only applies the request configuration when it is already
 * initialized, and reports success as a Boolean. The adapter's mutex serializes these calls, and
 * the SDK helper's lock guards the initialized flag.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

class StartInitializationLambda(
    val adapter: AdMobAdapter,
    val adConfig: AdInitConfig,
    val context: Context,
) {
            suspend operator fun invoke(scope: CoroutineScope): Boolean {
                return try {
                    adapter.mutex.withLock {
                        // The flag is read under the helper's own lock inside the mutex, so two
                        // callers on this adapter cannot both see it unset and both initialize.
                        val initialized = synchronized(AdsSdkHelper.lock) {
                            AdsSdkHelper.isInitialized
                        }
                        if (initialized) {
                            // Already initialized: only the request configuration is applied
                            ((ads_mobile_sdk.z01.a() as ads_mobile_sdk.sg0).U0.get() as ads_mobile_sdk.c73)
                                .a(adConfig.requestConfiguration)
                        } else {
                            // The last argument passed to initialize is null here.
                            AdsSdkHelper.initializer.initialize(context, adConfig, null)
                        }
                    }
                    true
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other failure is logged through the adapter and reported as false, not
                    // thrown.
                    adapter.logInitError(e)
                    false
                }
            }
        }
