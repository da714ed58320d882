// Stands in for an obfuscated message class of the Play Billing library (not on the class path), with only what the first
// commit's DelegationParamsBuilder uses: a builder (zzdx) and the values it was built with.
package com.google.android.gms.internal.play_billing;

public final class zzdy {
    public final String versionCode;
    public final String packageName;
    public final String secondaryValue;
    public final String primaryValue;
    public final int apiVersion;

    zzdy(zzdx builder) {
        this.versionCode = builder.versionCode;
        this.packageName = builder.packageName;
        this.secondaryValue = builder.secondaryValue;
        this.primaryValue = builder.primaryValue;
        this.apiVersion = builder.apiVersion;
    }

    public static zzdx zza() {
        return new zzdx();
    }
}
