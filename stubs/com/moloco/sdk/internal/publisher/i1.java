// Stands in for an obfuscated class of the Moloco ad SDK (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: a listener that counts its calls.
package com.moloco.sdk.internal.publisher;

public class i1 {
    public int calls;

    public void b() { calls++; }
}
