// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the ad formats.
package ads_mobile_sdk;

public enum a83 {
    UNKNOWN,
    BANNER,
    INTERSTITIAL,
    NATIVE,
    APP_OPEN
}
