// Stands in for the Google Mobile Ads (next-gen) SDK's renamed JSON formatting style (not on Maven Central).
package unnamed;

public enum JsonFormattingStyle {
    PRETTY
}
