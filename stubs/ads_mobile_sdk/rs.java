// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only what the first commit's SDK pieces use: the proxy base of a remote service reached through a binder.
package ads_mobile_sdk;

import android.os.IBinder;
import android.os.IInterface;

public class rs implements IInterface {
    public final IBinder a;
    public final String b;

    public rs(IBinder remote, String interfaceDescriptor) {
        this.a = remote;
        this.b = interfaceDescriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }
}
