/*
 * Suspends until the queued attribution job resumes the wrapped continuation; the host call is
 * logged and the job added while the module's apiLock is held.
 */
package unnamed

import com.kochava.measurement.base.Measurement
import com.kochava.measurement.base.modules.internal.Module
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun RetrieveInstallAttributionSuspend(impl: MmpAttributionManager): Any? =
    suspendCancellableCoroutine<Any?> { continuation ->
        val measurement = impl.kochava as Measurement
        // This function never resumes the continuation itself; only the job holding this callback
        // can.
        val callback = AttributionCallback(continuation)

        synchronized((measurement as Module).apiLock) {
            Measurement.logger.log(4, "Host called API: Request Attribution")
            measurement.addJob(RetrieveInstallAttributionJob(callback))
        }
    }
