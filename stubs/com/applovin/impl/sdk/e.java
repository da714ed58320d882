// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a component that counts its callbacks.
package com.applovin.impl.sdk;

public class e {
    public int calls;
    public static void c(e owner) { owner.calls++; }
}
