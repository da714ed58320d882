// Stands in for an obfuscated internal class of the Moloco ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the application context the SDK keeps once it is given one.
package com.moloco.sdk.internal.android_context;

public final class b {
    public static android.content.Context context;

    public static android.content.Context a(Object unused) { return context; }
}
