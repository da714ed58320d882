// Stands in for an obfuscated internal class of the Mintegral SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a config callback.
package com.mbridge.msdk.config.manager.callback;

public interface a {
    void a(java.util.Map map);
}
