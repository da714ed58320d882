// Stands in for an obfuscated internal class of the Moloco SDK (not on Maven Central), with only
// the member the app's merged dispatchers call: a tracker that keeps the URLs it is asked to fire.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import java.util.ArrayList;
import java.util.List;

public class h2 {
    public final List<String> fired = new ArrayList<>();

    public void a(List<String> urls, Object error, Integer position, String asset) {
        fired.addAll(urls);
    }
}
