// Stands in for an obfuscated internal class of the Kwai ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's reflection helpers.
package com.kwai.network.a;

public final class bj {
    public interface c {
        Object get(Object target);
    }
}
