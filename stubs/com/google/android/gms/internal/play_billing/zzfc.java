// Stands in for an obfuscated internal class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: the billing library's response-code mapping (codes pass as they are).
package com.google.android.gms.internal.play_billing;

public final class zzfc {
    public static int zzy(int code) { return code; }
}
