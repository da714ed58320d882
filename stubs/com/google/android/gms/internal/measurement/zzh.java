// Stands in for an obfuscated internal class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: checks a command's argument count.
package com.google.android.gms.internal.measurement;

public final class zzh {
    public static void zza(String name, int expectedCount, java.util.List args) {
        if (args.size() != expectedCount) throw new IllegalArgumentException(name + " operation requires " + expectedCount + " parameters found " + args.size());
    }
}
