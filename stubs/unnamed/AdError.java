// Stands in for an ad SDK's show-error type (not on Maven Central) that AdEventListener.onAdShowFailed
// receives; the first commit calls none of its members.
package unnamed;

public class AdError {
}
