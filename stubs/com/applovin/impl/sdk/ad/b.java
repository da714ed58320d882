// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an ad that keeps the value it was last given.
package com.applovin.impl.sdk.ad;

public class b {
    public Object last;

    public static Object D(b ad, com.applovin.impl.m5 value) { ad.last = value; return kotlin.Unit.INSTANCE; }
}
