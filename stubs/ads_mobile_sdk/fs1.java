// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's own exception.
package ads_mobile_sdk;

public class fs1 extends Exception {
    public fs1(String message, Throwable cause) { super(message, cause); }
}
