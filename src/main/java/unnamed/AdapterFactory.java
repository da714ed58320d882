/*
 * Creates an ad mediation adapter by building an instance of a class named at runtime, then
 * wrapping it in the wrapper type that matches the interfaces it implements. Bits of i pick
 * defaults: bit 2 forces z to false, bit 4 sets z2, and bit 8 replaces the format with UNKNOWN.
 */
package unnamed;

import ads_mobile_sdk.fy1;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

public final class AdapterFactory {

    public static AdapterWrapper createAdapter(AdapterFactory factory, String str, boolean z, ads_mobile_sdk.a83 a83Var, int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        boolean z2 = (i & 4) != 0;
        if ((i & 8) != 0) {
            a83Var = ads_mobile_sdk.a83.UNKNOWN;
        }
        try {
            // A no-argument constructor is required; a missing class, a missing constructor or a
            // throwing constructor all land in the catch and yield null.
            Object objNewInstance = Class.forName(str).getDeclaredConstructor(null).newInstance(null);
            if (z) {
                RtbAdapter rtbAdapter = objNewInstance instanceof RtbAdapter ? (RtbAdapter) objNewInstance : null;
                if (rtbAdapter != null) {
                    return new ads_mobile_sdk.lb3(rtbAdapter);
                }
            } else {
                MediationAdapter mediationAdapter = objNewInstance instanceof MediationAdapter ? (MediationAdapter) objNewInstance : null;
                // A MediationAdapter is used only when the format, its matching interface and z2
                // all agree. For example, i = 8 makes z2 false and the format UNKNOWN, so control
                // falls through to the Adapter check.
                if (mediationAdapter != null && ((a83Var == ads_mobile_sdk.a83.BANNER && (mediationAdapter instanceof MediationBannerAdapter) && z2) || ((a83Var == ads_mobile_sdk.a83.INTERSTITIAL && (mediationAdapter instanceof MediationInterstitialAdapter) && z2) || (a83Var == ads_mobile_sdk.a83.NATIVE && (mediationAdapter instanceof MediationNativeAdapter) && z2)))) {
                    return new ads_mobile_sdk.gf2(mediationAdapter);
                }
                Adapter adapter = objNewInstance instanceof Adapter ? (Adapter) objNewInstance : null;
                if (adapter != null) {
                    return new fy1(adapter);
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }
}
