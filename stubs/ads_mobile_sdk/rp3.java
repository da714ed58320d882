// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the holder of the last load result (f).
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicReference;

public class rp3 {
    public final AtomicReference<Object> f = new AtomicReference<>();
}
