// Stands in for Chromium's NetworkChangeNotifierAutoDetect (not in cronet-api), the members that
// NetworkChangeCallback and NetworkChangeListener use: the registered and skip-next flags and the
// connection-type recheck, which counts its calls.
package org.chromium.net;

public class NetworkChangeNotifierAutoDetect {
    public boolean mRegistered;
    public boolean mIgnoreNextBroadcast;
    public int connectionTypeChecks;

    public void connectionTypeChanged() {
        connectionTypeChecks++;
    }
}
