// Stands in for an obfuscated internal class of Play Core's hsdp service client (not served by any registry), with only
// the member the first commit's ServiceConnectionManager calls: zza wraps a supplier so that it makes its value once
// and gives that same value on every later call.
package com.google.android.gms.internal.playcore_hsdp;

public final class zzj implements zzg {
    private final zzg supplier;
    private volatile Object value;

    private zzj(zzg supplier) {
        this.supplier = supplier;
    }

    public static zzg zza(zzg supplier) {
        return supplier instanceof zzj ? supplier : new zzj(supplier);
    }

    @Override
    public Object zza() {
        Object result = value;
        if (result == null) {
            synchronized (this) {
                result = value;
                if (result == null) {
                    result = supplier.zza();
                    value = result;
                }
            }
        }
        return result;
    }
}
