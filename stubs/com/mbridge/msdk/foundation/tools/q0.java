// Stands in for an obfuscated internal class of the Mintegral SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: the SDK's logger (messages go to android.util.Log).
package com.mbridge.msdk.foundation.tools;

public final class q0 {
    public static void b(String tag, String message, Throwable error) { android.util.Log.e(tag, message, error); }
}
