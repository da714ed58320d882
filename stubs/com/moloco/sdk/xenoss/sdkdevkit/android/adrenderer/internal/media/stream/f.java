// Stands in for an obfuscated class of the Moloco ad SDK's media stream renderer (not on Maven Central), with
// only what the app's merged dispatchers name: its stream event type b.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class f {
    public static class b {
    }
}
