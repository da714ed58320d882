// Stands in for an obfuscated class of the Moloco ad SDK's impression-level revenue provider (its
// obfuscated build is not on Maven Central), with only the member the app's merged dispatchers read:
// the revenue data it holds.
package com.moloco.sdk.internal.ilrd.provider;

public class b {
    public Object e;
    public Object f;
}
