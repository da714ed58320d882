// Stands in for a class of the Bigo Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the ad load listener.
package sg.bigo.ads.api;

public interface AdLoadListener<T> {
    void onError(AdError error);
    void onAdLoaded(T ad);
}
