// Stands in for an obfuscated class of the Moloco ad SDK's renderer (its obfuscated build is not on Maven
// Central), with only the members the app's merged dispatchers call: the renderer and its MRAID controller.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.s;

public class a {
    public s g = new s();
}
