/*
 * Builds a Play Billing zzdy message from the two given strings, a fixed 24, the app's package
 * name and, when the package manager can report it, the app's version code as a decimal string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzdx;
import com.google.android.gms.internal.play_billing.zzdy;

public final class DelegationParamsBuilder {
    public static zzdy buildParams(Context context, String primaryValue, String secondaryValue) {
        zzdx builder = zzdy.zza();
        builder.zzd(primaryValue);
        builder.zze(24);
        builder.zzb(context.getPackageName());
        builder.zzc(secondaryValue);
        // Stays null if the package lookup fails, and the version field is then left unset rather
        // than filled with a placeholder.
        String versionCode = null;
        try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, so building continues without a version code.
            zzc.zzo("DelegationApiParamsBuilder", "No version code is found!");
        }
        if (versionCode != null) {
            builder.zza(versionCode);
        }
        return (zzdy) builder.zzi();
    }
}
