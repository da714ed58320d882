// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: when a video ad starts playing by itself (the names nothing in the first commit shows).
package ads_mobile_sdk;

public enum gh3 {
}
