// Stands in for an obfuscated internal class of the Mintegral SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: hands a loaded config to its callback.
package com.mbridge.msdk.config.manager;

public final class b {
    public static void b(com.mbridge.msdk.config.manager.callback.a callback, long requestTime, java.util.Map map) { callback.a(map); }
}
