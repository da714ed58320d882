// Stands in for a class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad view that counts its callbacks.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public int calls;
    public static void o(MaxAdViewImpl view) { view.calls++; }
}
