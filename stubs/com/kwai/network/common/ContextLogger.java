// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: a logger that writes under a log context's tag.
package com.kwai.network.common;

import android.util.Log;

public final class ContextLogger {
    public static void warn(LogContext context, String message) {
        Log.w(context != null ? context.tag : "KwaiAd", message);
    }
}
