// Stands in for a renamed internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's flag values by key.
package unnamed;

public class FlagStore {
    public final java.util.Map<String, Object> values = new java.util.HashMap<>();
    public Object get(String key, Object defaultValue) { Object value = values.get(key); return value != null ? value : defaultValue; }
}
