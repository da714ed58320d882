/*
 * Forwards ConnectivityManager network events to ConnectivityNetworkMonitor.updateNetwork for
 * owner, passing true when a network becomes available and false when it is lost.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

class NetworkAvailabilityCallback(
    val owner: ConnectivityNetworkMonitor
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        ConnectivityNetworkMonitor.updateNetwork(owner, network, true)
    }

    override fun onLost(network: Network) {
        ConnectivityNetworkMonitor.updateNetwork(owner, network, false)
    }
}
