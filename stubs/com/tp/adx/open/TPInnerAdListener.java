// Stands in for a class of the TradPlus ADX SDK (not on Maven Central), with only the members the first commit's
// TradPlus pieces call: the ad listener (impression only).
package com.tp.adx.open;

public interface TPInnerAdListener {
    void onAdImpression();
}
