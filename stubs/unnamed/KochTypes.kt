// Stands in for Kochava tracker internals that no first-commit file defines: its logger and the
// attribution job that RetrieveInstallAttributionSuspend submits.
package unnamed

import android.util.Log
import com.kochava.measurement.base.Measurement
import com.kochava.measurement.base.modules.internal.Module
import kotlin.coroutines.resume

/** Kochava's logger: a module and component name, lines at Android log priorities. */
class Logger2(val moduleName: String, val componentName: String) {
    fun log(priority: Int, message: String) {
        LogSink.instance.delegate.log(moduleName, priority, componentName, message)
    }

    fun logInvalidParameter(priority: Int, method: String, parameter: String) =
        log(priority, "$method: invalid parameter '$parameter'")

    fun log(message: String) = log(Log.DEBUG, message)

    fun e(message: String) = log(Log.DEBUG, message)

    fun d(message: String) = log(Log.DEBUG, message)

    fun debug(message: Any?) = log(Log.DEBUG, message.toString())

    fun info(message: String) = log(Log.INFO, message)

    fun warn(message: String) = log(Log.WARN, message)
}

/** Asks the started tracker for the install attribution and answers the caller with it. */
class RetrieveInstallAttributionJob(private val callback: AttributionCallback) : Module.Job {
    override fun run(controller: Any) {
        callback.continuation.resume((controller as Measurement.Tracker).retrieveInstallAttribution())
    }
}
