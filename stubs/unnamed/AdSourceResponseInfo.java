// Stands in for the Google Mobile Ads (next-gen) SDK's renamed ad-source response info (not on Maven Central).
package unnamed;

public class AdSourceResponseInfo {
}
