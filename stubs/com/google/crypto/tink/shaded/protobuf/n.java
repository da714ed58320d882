// Stands in for an R8-renamed class of the app's shaded protobuf (no class of this name is in
// tink-android 1.15.0): the message builder a whose g (copy on write), d (the message) and c (build)
// CompositeAdapter calls.
package com.google.crypto.tink.shaded.protobuf;

public class n {
    public static class a {
        public Object d;

        public void g() {
        }

        public Object c() {
            return d;
        }
    }
}
