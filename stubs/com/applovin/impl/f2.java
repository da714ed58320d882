// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: an adapter that counts its callbacks.
package com.applovin.impl;

public class f2 {
    public int calls;
    public static void G(f2 adapter) { adapter.calls++; }
    public static void E(f2 adapter) { adapter.calls++; }
}
