// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a fullscreen ad that counts its callbacks.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public int calls;
    public static void l(MaxFullscreenAdImpl ad) { ad.calls++; }
}
