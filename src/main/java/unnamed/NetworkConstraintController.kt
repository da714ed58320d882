/*
 * Decides whether a WorkSpec depends on the network, and turns network tracking for a set of
 * Constraints into a Flow of ConstraintsState built by trackNetworkState over the given
 * ConnectivityManager.
 */
package unnamed

import android.net.ConnectivityManager

/** A [ConstraintController] for Network Constraints */
class NetworkConstraintController(private val connectivityManager: ConnectivityManager) :
    ConstraintController<NetworkState> {

    override fun hasNetworkConstraint(workSpec: WorkSpec): Boolean {
        // A WorkSpec counts as network-constrained when it has a NetworkRequest or any required
        // network type other than NOT_REQUIRED.
        return workSpec.constraints.requiredNetworkRequest != null ||
            workSpec.constraints.requiredNetworkType != NetworkType.NOT_REQUIRED
    }

    override fun isCurrentlyConstrained(workSpec: WorkSpec): Boolean {
        if (!hasNetworkConstraint(workSpec)) {
            return false
        }
        // For a network-constrained spec, this path reports through Preconditions.fail and then
        // returns false.
        Preconditions.fail(
            "isCurrentlyConstrained() must never be called on" +
                "NetworkRequestConstraintController. isCurrentlyConstrained() is called only " +
                "on older platforms where NetworkRequest isn't supported"
        )
        return false
    }

    override fun track(constraints: Constraints): Flow<ConstraintsState> =
        callbackFlow { trackNetworkState(constraints, connectivityManager) }
}
