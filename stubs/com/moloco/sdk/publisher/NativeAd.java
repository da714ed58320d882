// Stands in for a class of the Moloco ads SDK's publisher API (the rest of the SDK is stood in for here too), with only
// what the first commit's Moloco mediation pieces use: a native ad; load keeps the bid response and
// listener, handleGeneralAdClick counts clicks.
package com.moloco.sdk.publisher;

public class NativeAd {
    public String bidResponse;
    public AdLoad.Listener listener;
    public int clicks;

    public void load(String bidResponse, AdLoad.Listener listener) {
        this.bidResponse = bidResponse;
        this.listener = listener;
    }

    public void handleGeneralAdClick() { clicks++; }
}
