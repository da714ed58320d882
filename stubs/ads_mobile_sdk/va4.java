// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an element ordering.
package ads_mobile_sdk;

public abstract class va4 implements java.util.Comparator {
}
