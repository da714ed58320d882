// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the state a signal engine composes from: c the timing, b the sources, a adds the engine's own signals.
package ads_mobile_sdk;

import java.util.Map;

public class qo0 {
    public oy3 c = new oy3();
    public cr3 b = new cr3();
    public void a(Map map) { }
}
