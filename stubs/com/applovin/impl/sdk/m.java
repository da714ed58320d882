// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the bid token collector: hands its token to the listener.
package com.applovin.impl.sdk;

public class m {
    public String token = "";
    public static void c(m collector, com.applovin.sdk.AppLovinBidTokenCollectionListener listener) { listener.onBidTokenCollected(collector.token); }

    /** A reader of a named global setting. */
    public interface d { String a(android.content.ContentResolver contentResolver, String name); }
}
