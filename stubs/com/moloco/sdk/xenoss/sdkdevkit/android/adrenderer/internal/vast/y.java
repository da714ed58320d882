// Stands in for an obfuscated internal class of the Moloco SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a context-bound supplier.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

public final class y {
    public static Object a(android.content.Context context) { return context.getApplicationContext(); }
}
