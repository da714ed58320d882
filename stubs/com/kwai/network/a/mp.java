// Stands in for an obfuscated internal class of the Kwai ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: passes a value on.
package com.kwai.network.a;

public final class mp {
    public static Object a(Object target) { return target; }
}
