/*
 * Shows a mediation interstitial ad in the best available context: the given context when it is an
 * Activity, otherwise the provider's current activity, and the plain context only when neither is
 * an Activity.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import ads_mobile_sdk.fy1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public final class InterstitialAdPresenter implements fma {
    public final fy1 holder;
    public final ads_mobile_sdk.wq1 activityProvider;

    public InterstitialAdPresenter(fy1 holder, ads_mobile_sdk.wq1 activityProvider) {
        this.holder = holder;
        this.activityProvider = activityProvider;
    }

    @Override
    public final void showAd(Context context) {
        // A null context throws a NullPointerException here, before any lookup.
        context.getClass();

        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            activity = activityProvider.d.f();
        }

        if (activity != null) {
            context = activity;
        }

        // The ad must be loaded into the holder before showAd; if it is missing, an
        // UninitializedPropertyAccessException naming interstitialAd is thrown.
        MediationInterstitialAd ad = holder.d;
        if (ad != null) {
            ad.showAd(context);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }
    }
}
