// Stands in for an obfuscated internal class of the Google Mobile Ads (next-gen) SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the results of a program update.
package ads_mobile_sdk;

public enum l24 {
    RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID
}
