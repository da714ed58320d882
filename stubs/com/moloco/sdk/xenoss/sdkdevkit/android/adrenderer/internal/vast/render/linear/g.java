// Stands in for an obfuscated internal class of the Moloco SDK (not on Maven Central), with only
// the fields the app's merged dispatchers read: a linear ad's tracker, position and asset.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class g {
    public b B;
    public Integer K;
    public String p;
}
