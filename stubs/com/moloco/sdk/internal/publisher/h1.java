// Stands in for an obfuscated class of the Moloco ad SDK (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: its clock.
package com.moloco.sdk.internal.publisher;

public class h1 {
    public final Clock m = new Clock();
    public final Holder j = new Holder();

    /** A value the SDK fills in later (null until then). */
    public static class Holder {
        public volatile Object c;
    }

    public static class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
