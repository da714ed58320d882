// Stands in for an obfuscated internal class of the Moloco ad SDK's service locator (not on Maven
// Central), with only the members the first commit's SDK pieces call: one shared value.
package com.moloco.sdk.service_locator;

public final class m0 {
    private static final Object SHARED = new Object();

    public static Object b() { return SHARED; }
}
