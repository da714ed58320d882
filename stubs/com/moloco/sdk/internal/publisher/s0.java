// Stands in for an obfuscated class of the Moloco ad SDK (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: its clock, a value and a view-state sink.
package com.moloco.sdk.internal.publisher;

public class s0 {
    public final h1.Clock k = new h1.Clock();
    public final Value v = new Value();
    public final Sink w = new Sink();

    /** A value the SDK fills in later (null until then). */
    public static class Value {
        public volatile Object b;
        public volatile Object c;
    }

    /** Keeps the last view state handed to it. */
    public static class Sink {
        public Object last;

        public void c(Object state) {
            last = state;
        }
    }
}
