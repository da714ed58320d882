// Stands in for an obfuscated internal class of Play Core's hsdp service client (not served by any registry), with only
// the member the first commit's HandlerThreadFactory implements: a supplier of the value it makes.
package com.google.android.gms.internal.playcore_hsdp;

public interface zzg {
    Object zza();
}
