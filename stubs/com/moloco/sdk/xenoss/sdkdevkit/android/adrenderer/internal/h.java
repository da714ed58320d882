// Stands in for an obfuscated class of the Moloco SDK's ad renderer (not on Maven Central), with only the
// members the app's merged dispatchers call: a renderer step that counts how often it ran.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class h {
    public int steps;

    public static Object n(h renderer) {
        renderer.steps++;
        return kotlin.Unit.INSTANCE;
    }
}
