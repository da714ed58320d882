/*
 * Runnable that forwards a connectivity notification to a NetworkChangeNotifierAutoDetect, unless
 * the detector has asked to skip one.
 */
package unnamed;

import org.chromium.net.NetworkChangeNotifierAutoDetect;

public final class NetworkChangeListener implements Runnable {
    public final NetworkChangeNotifierAutoDetect detector;

    public NetworkChangeListener (NetworkChangeNotifierAutoDetect detector) {
        this.detector = detector;
    }

    @Override
    public final void run () {
        NetworkChangeNotifierAutoDetect detector = this.detector;
        // The skip flag is cleared here, so each time it is set exactly one run is suppressed and
        // the next run reports again.
        if (detector.mIgnoreNextBroadcast) {
            detector.mIgnoreNextBroadcast = false;
        } else {
            detector.connectionTypeChanged();
        }
    }
}
