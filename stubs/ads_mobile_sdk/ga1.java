// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an HTTP request: a_4 the URI, b the verb, c the headers, d the body.
package ads_mobile_sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class ga1 {
    public Object a_4;
    public String b;
    public Map c = new LinkedHashMap();
    public byte[] d;
}
