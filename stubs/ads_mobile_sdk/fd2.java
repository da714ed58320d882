// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the network callback: marks its monitor's network available or lost.
package ads_mobile_sdk;

public class fd2 extends android.net.ConnectivityManager.NetworkCallback {
    public final gd2 monitor;
    public fd2(gd2 monitor) { this.monitor = monitor; }

    @Override
    public void onAvailable(android.net.Network network) { monitor.available = true; }

    @Override
    public void onLost(android.net.Network network) { monitor.available = false; }
}
