// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a holder of a set of signal sources (a).
package ads_mobile_sdk;

import java.util.LinkedHashSet;

public class cr3 {
    public Object a = new LinkedHashSet<Object>();
}
