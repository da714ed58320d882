// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: runs an MRAID controller's step.
package com.zmaticoo.sdk.base.common.mraid.v2;

public final class v0 {
    public static void a(s0 controller) { controller.calls++; }
}
