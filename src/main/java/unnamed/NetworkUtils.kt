/*
 * Exposes a lazily created shared NetworkUtils instance and a static check of whether the active
 * network reports internet capability.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkUtils {
    companion object {
        @JvmField
        val holder = NetworkUtilsHolder { NetworkUtils() }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // A null capabilities result counts as offline, and only NET_CAPABILITY_INTERNET is
            // checked, not whether the network is validated.
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }

    class NetworkUtilsHolder (creator: Function0<NetworkUtils>) : LazyInstance<NetworkUtils>(creator)
}
