// Stands in for an obfuscated internal class of the Mintegral (MBridge) SDK (not on Maven Central), with only the
// members the first commit's SDK pieces call: an info sub-provider; a(provider, listener) registers the listener.
package com.mbridge.msdk.config.component.info.provider.subprovider;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<com.mbridge.msdk.config.component.info.provider.listener.a> listeners = new ArrayList<>();

    public static void a(a provider, com.mbridge.msdk.config.component.info.provider.listener.a listener) {
        provider.listeners.add(listener);
    }
}
