// Stands in for an obfuscated internal class of the AppLovin SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a context-bound step (no-op).
package com.applovin.impl;

public final class i1 {
    public static void c(android.content.Context context) { }
}
