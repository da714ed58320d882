// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a counter that keeps the value it is given (c returns a done
// future), with an event sink d.
package ads_mobile_sdk;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public class m24 {
    public int value;
    public ListenableFuture c(int value) { this.value = value; return Futures.immediateFuture(value); }

    public int resets;
    public void a() { resets++; }

    public final EventIdLog d = new EventIdLog();
}
