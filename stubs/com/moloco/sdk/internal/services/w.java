// Stands in for an obfuscated internal class of the Moloco ad SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a service over the application context.
package com.moloco.sdk.internal.services;

public final class w {
    public final android.content.Context context;

    public w(android.content.Context context) { this.context = context; }
}
