// Stands in for an obfuscated class of the Moloco ad SDK (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: its clock.
package com.moloco.sdk.internal.publisher;

public class s0 {
    public final h1.Clock k = new h1.Clock();
    public final h1.Holder v = new h1.Holder();
}
