// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces call: a dialog owner: a button passes its message on, a
// dismiss clears the showing flag.
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class ll0 {
    public final AtomicBoolean k = new AtomicBoolean(false);
    public String a;

    /** The dialog's button chose message. */
    public static void b(ll0 owner, String message) {
        owner.a = message;
    }

    public p31 g = new p31();
    public static final android.net.Uri q = android.net.Uri.parse("about:blank");
    public String p;

    public kotlinx.coroutines.CoroutineScope b;
}
