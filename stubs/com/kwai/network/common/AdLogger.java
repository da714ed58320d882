// Stands in for an internal class of the Kwai ads SDK (not on Maven Central), with only the members the first
// commit's Kwai pieces call: the SDK's logger, which writes to logcat.
package com.kwai.network.common;

import android.util.Log;

public final class AdLogger {
    public static void debug(String tag, String message) { Log.d(tag, message); }
    public static void info(String tag, String message) { Log.i(tag, message); }
    public static void warn(String tag, String message) { Log.w(tag, message); }
    public static void error(String tag, String message, Throwable error) { Log.e(tag, message, error); }
    public static void printStackTrace(Throwable error) { Log.w("AdLogger", error); }
}
