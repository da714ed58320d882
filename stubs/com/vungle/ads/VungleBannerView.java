// Stands in for the Vungle SDK's banner view (not on Maven Central), with only the member the first commit
// calls: load with an optional ad markup.
package com.vungle.ads;

public class VungleBannerView {
    public String adMarkup;

    public void load(String adMarkup) {
        this.adMarkup = adMarkup;
    }
}
