// Stands in for an obfuscated class of the Kwai ad SDK (not on Maven Central), with only what
// the first commit's SDK pieces call: flushing its pending logs (there are none here).
package com.kwai.network.a;

public final class lw {
    public static void k() {
    }
}
