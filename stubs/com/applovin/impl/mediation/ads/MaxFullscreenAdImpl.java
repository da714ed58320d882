// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a fullscreen ad that counts its callbacks.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public int calls;
    public static void l(MaxFullscreenAdImpl ad) { ad.calls++; }

    /** Its listener wrapper, which keeps the last ad it is told of. */
    public static class b {
        public com.applovin.mediation.MaxAd last;
        public static void d(b listener, com.applovin.mediation.MaxAd ad) { listener.last = ad; }
    }
}
