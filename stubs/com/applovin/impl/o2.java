// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a posted step over the SDK instance, counted per call.
package com.applovin.impl;

public class o2 {
    public static int runs;
    public static void c(com.applovin.impl.sdk.l sdk) { runs++; }
}
