// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces call: a host whose flag a click sets.
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class nc3 {
    public final AtomicBoolean g = new AtomicBoolean(false);
}
