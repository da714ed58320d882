// Stands in for an obfuscated internal class of the Google Mobile Ads SDK (play-services-ads, not on Maven Central), with only
// the members the first commit's SDK pieces call: a command with its name.
package com.google.android.gms.internal.measurement;

public class zzbk {
    public final String name;
    public zzbk(String name) { this.name = name; }
    public String name() { return name; }
}
