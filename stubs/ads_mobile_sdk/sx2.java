// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an owner of an event sink.
package ads_mobile_sdk;

public class sx2 {
    public final EventIdLog g = new EventIdLog();
}
