// Stands in for the IAB Open Measurement SDK copy shaded into TradPlus (not on Maven Central): an ad session.
package com.iab.omid.library.tradplus.adsession;

public class AdSession {
    public boolean loaded;
    public boolean impression;
}
