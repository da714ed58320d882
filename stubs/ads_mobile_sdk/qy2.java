// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on
// Maven Central), with only what the first commit's SDK pieces use: an ad session (no members used).
package ads_mobile_sdk;

public class qy2 {
}
