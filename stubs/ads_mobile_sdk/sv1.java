// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a signal engine: b its state, d clears the map after use, a(Map) encodes the map, a(byte[]) turns the bytes into a string.
package ads_mobile_sdk;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class sv1 {
    public Object b = new qo0();
    public boolean d;
    public byte[] a(Map map) { return String.valueOf(map.keySet()).getBytes(StandardCharsets.UTF_8); }
    public static String a(byte[] bytes) { return bytes == null ? null : Base64.getEncoder().encodeToString(bytes); }
}
