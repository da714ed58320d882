// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a signal builder: g its sources, a adds its own signals to the map.
package ads_mobile_sdk;

import java.util.Map;

public class el3 {
    public cr3 g = new cr3();
    public void a(Map map) { }
}
