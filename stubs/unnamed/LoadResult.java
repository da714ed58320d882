// Stands in for the Google Mobile Ads (next-gen) SDK's renamed load result (not on Maven Central).
package unnamed;

public class LoadResult {
}
