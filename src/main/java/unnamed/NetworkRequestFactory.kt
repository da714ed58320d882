/*
 * Builds a NetworkRequest from capability and transport ints, then wraps the result in su5.
 */
package unnamed

import android.net.NetworkRequest
import android.util.Log

import java.util.Objects

object NetworkRequestFactory {
    @JvmStatic
    fun build(
        capabilities: IntArray,
        transports: IntArray,
    ): su5 {
        val builder = NetworkRequest.Builder()
        for (capability in capabilities) {
            // A capability the builder rejects is skipped. A warning is logged only when the
            // logger's c level is at most Log.WARN.
            try {
                builder.addCapability(capability)
            } catch (ex: IllegalArgumentException) {
                val logger = jy4.e()
                if ((logger as jy4.a).c <= Log.WARN) {
                    Log.w(su5.b, "Ignoring adding capability '$capability'", ex)
                }
            }
        }
        // Capabilities in tu5.a that the caller did not request are removed, so the builder's
        // defaults do not remain.
        for (cap in tu5.a) if (!capabilities.contains(cap)) {
            try {
                builder.removeCapability(cap)
            } catch (ex: IllegalArgumentException) {
                val logger = jy4.e()
                if ((logger as jy4.a).c <= Log.WARN) {
                    Log.w(su5.b, "Ignoring removing default capability '$cap'", ex)
                }
            }
        }
        // This call has no catch, so any exception it throws propagates out of build.
        for (transport in transports) {
            builder.addTransportType(transport)
        }
        return su5(Objects.requireNonNull(builder.build()))
    }
}
