// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with the
// conversion CompositeAdapter calls.
package com.applovin.impl;

public class o3 {
    public static Object h(m5 value) {
        return value;
    }
}
