// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central) that
// DefaultValueSupplier builds new on each call; the first commit calls none of its members.
package ads_mobile_sdk;

public class bd {
}
