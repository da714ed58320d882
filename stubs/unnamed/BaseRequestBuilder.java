// Stands in for the Google Mobile Ads (next-gen) SDK's renamed base of its request builders (not on Maven
// Central): an AdRequestBuilder made with the requester type, which RequestBuilder extends.
package unnamed;

public abstract class BaseRequestBuilder<T extends AdRequestBuilder<T>> extends AdRequestBuilder<T> {
    public BaseRequestBuilder(String adUnitId) {
        super(adUnitId);
    }
}
