// Stands in for an obfuscated internal class of the Moloco SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a linear renderer with its position.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

public class m {
    public int position;
    public int W() { return position; }
}
