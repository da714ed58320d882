// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a launcher that keeps the last intent it was given.
package ads_mobile_sdk;

public class p31 {
    public android.content.Intent last;
    public void a(android.content.Intent intent) { last = intent; }
}
