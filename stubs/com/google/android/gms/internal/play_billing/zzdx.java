// Stands in for an obfuscated builder class of the Play Billing library (not on the class path), with only the setters and
// build call the first commit's DelegationParamsBuilder makes; zzi builds the zzdy from the values set.
package com.google.android.gms.internal.play_billing;

public final class zzdx {
    String versionCode;
    String packageName;
    String secondaryValue;
    String primaryValue;
    int apiVersion;

    public zzdx zza(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public zzdx zzb(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public zzdx zzc(String secondaryValue) {
        this.secondaryValue = secondaryValue;
        return this;
    }

    public zzdx zzd(String primaryValue) {
        this.primaryValue = primaryValue;
        return this;
    }

    public zzdx zze(int apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public Object zzi() {
        return new zzdy(this);
    }
}
