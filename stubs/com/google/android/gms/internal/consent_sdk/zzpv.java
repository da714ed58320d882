// Stands in for an obfuscated class of Google's consent SDK (not on the class path), with the size
// step CompositeAdapter calls.
package com.google.android.gms.internal.consent_sdk;

public class zzpv {
    public static int zzC(int fieldNumber) {
        return 0;
    }
}
