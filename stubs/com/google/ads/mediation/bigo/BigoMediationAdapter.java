// Stands in for a class of the Google Mobile Ads mediation adapters (not on Maven Central), with only
// the members the first commit's SDK pieces call: the Bigo mediation adapter's companion.
package com.google.ads.mediation.bigo;

public class BigoMediationAdapter {
    public static final a Companion = new a();
    public static final class a {
    }
}
