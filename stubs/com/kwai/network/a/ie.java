// Stands in for an obfuscated internal class of the Kwai ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a container that counts its callbacks.
package com.kwai.network.a;

public class ie {
    public int calls;
    public static void c(ie container) { container.calls++; }
}
