/*
 * Turns a callback-based install id request into a suspend call. The continuation is wrapped in
 * InstallIdCallback and passed to RetrieveInstallIdJob, and the job is submitted inside a
 * synchronized block. The caller stays suspended until that continuation is resumed or cancelled.
 */
package unnamed

import com.kochava.measurement.base.Measurement
import com.kochava.measurement.base.modules.internal.Module
import kotlinx.coroutines.suspendCancellableCoroutine

class InstallIdFetcher(
    val owner: MmpAttributionManager,
) {
    suspend fun retrieveInstallId(): Any? {
        return suspendCancellableCoroutine { continuation ->
            val callback = InstallIdCallback(continuation)
            val module: Module = owner.kochava as Measurement
            synchronized(module.apiLock) {
                Measurement.logger.log(4, "Host called API: Retrieve Kochava Install Id")
                module.addJob(FetchJob(callback))
            }
        }
    }
}
