/*
 * Passes Android network callbacks on to a NetworkChangeNotifierAutoDetect.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import org.chromium.net.NetworkChangeNotifierAutoDetect;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkChangeNotifierAutoDetect detector;

    public NetworkChangeCallback(NetworkChangeNotifierAutoDetect detector) {
        super();
        this.detector = detector;
    }

    @Override
    public final void onAvailable(Network network) {
        NetworkChangeNotifierAutoDetect detector = this.detector;
        // Changes are forwarded only while the detector's mRegistered flag is set. Callbacks
        // arriving after that flag clears are dropped.
        if (detector.mRegistered) {
            detector.connectionTypeChanged();
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        // The network argument is never used, so link changes and lost networks are routed through
        // onAvailable with null. All three events trigger the same connection-type recheck.
        this.onAvailable(null);
    }

    @Override
    public final void onLost(Network network) {
        this.onAvailable(null);
    }
}
