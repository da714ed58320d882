// Stands in for an obfuscated internal class of the Play Billing library (not on the class path), with only the member
// the first commit's DelegationParamsBuilder calls: a warning logged under its tag.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzc {
    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }
}
