// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only the members the first commit's SDK pieces use: a spec backed by a map.
package ads_mobile_sdk;

import java.util.Map;

public class oq {
    public final Map a;

    public oq(Map map) {
        this.a = map;
    }
}
