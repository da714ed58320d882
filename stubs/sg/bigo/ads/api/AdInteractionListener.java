// Stands in for a class of the Bigo Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the ad's interaction listener.
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdError(AdError error);
    void onAdImpression();
    void onAdClicked();
    void onAdOpened();
    void onAdClosed();
}
