// Stands in for the Google Mobile Ads (next-gen) SDK's renamed public request builder (not on Maven Central):
// an AdRequestBuilder made with the ad unit id.
package unnamed;

public abstract class RequestBuilder<T extends AdRequestBuilder<T>> extends BaseRequestBuilder<T> {
    public RequestBuilder(String adUnitId) {
        super(adUnitId);
    }
}
