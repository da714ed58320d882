// Stands in for an obfuscated internal class of the Mintegral SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: passes bound data on as it is.
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public final class a {
    public static Object b(String data) { return data; }
}
