// Stands in for an obfuscated internal class of the Moloco SDK (not on Maven Central), with only
// the fields the app's merged dispatchers read: the URLs still to fire and the tracker firing them.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import java.util.List;

public class b {
    public List<String> b;
    public Object c;
}
