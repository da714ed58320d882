/*
 * Interface for a rewarded ad, plus a Creator whose static load builds a rewarded-format request
 * from the SDK's shared dependency component and passes it to a loader together with the caller's
 * callback. load wires the fixed REWARDED format, a false flag, the given AdRequestParams and the
 * component's providers into a g33 graph. It resolves that graph to an f33 request and hands it to
 * the jo1 loader, wrapped in a g93 with the callback. The result arrives through the callback, not
 * as a return value.
 */
package unnamed;

import ads_mobile_sdk.lm0;

import android.app.Activity;

/** A rewarded ad that can be shown from an activity. */
public interface RewardedAd2 extends BaseAd {

    /**
     * Sets ad event callbacks.
     *
     * @param eventCallback ad event callback.
     */
    void setAdEventCallback(AdEventListener eventCallback);

    /**
     * Shows the rewarded ad.
     *
     * @param activity the activity to show the ad from.
     * @param rewardedEventCallback callback for the reward.
     */
    void show(Activity activity, RewardListener rewardedEventCallback);

    void setImmersiveMode();

    void setServerSideVerificationOptions(VerificationOptions options);

    /** Loads rewarded ads. */
    final class Creator {

        /**
         * Loads an ad asynchronously. The result is delivered to the load callback.
         *
         * @param adRequest request to load.
         * @param loadCallback callback that receives the result.
         */
        public static void load(
                AdRequestParams adRequest, AdLoadListener loadCallback) {
            // Both getClass calls only touch these singletons and throw if either is null, before
            // any component lookup.
            ads_mobile_sdk.l93.d.getClass();

            SdkState.INSTANCE.getClass();

            // The loader and the component both come from z01.a() cast to sg0; the loader is taken
            // from its E3 provider.
            ads_mobile_sdk.jo1 loader =
                    (ads_mobile_sdk.jo1) ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).E3.get();
            ads_mobile_sdk.sg0 component = ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).c;
            ads_mobile_sdk.a83 format = ads_mobile_sdk.a83.REWARDED;
            // The same false value is wrapped twice, once for g33 and once for uf1.
            Boolean disabled = Boolean.FALSE;
            ads_mobile_sdk.ak1 empty = EmptyFactory.EMPTY;
            // All three config slots get the shared EMPTY factory, and ap0 wraps the result for
            // g33.
            ads_mobile_sdk.d33 emptyConfig = new ads_mobile_sdk.d33(empty, empty, empty);
            ads_mobile_sdk.ap0 configProvider = new ads_mobile_sdk.ap0(emptyConfig);
            DependencyProvider i0Provider = component.I0;
            ads_mobile_sdk.fq fqFactory = new ads_mobile_sdk.fq(i0Provider, 1);
            ads_mobile_sdk.ap0 fqProvider = new ads_mobile_sdk.ap0(fqFactory);
            ads_mobile_sdk.ak1 formatFactory = ads_mobile_sdk.ak1.a(format);
            ads_mobile_sdk.ak1 disabledFactory = ads_mobile_sdk.ak1.a(disabled);
            // adRequest is wrapped in two separate factories: this one, through pi0, feeds uf1,
            // and a second one feeds g33 directly.
            ads_mobile_sdk.ak1 requestFactory = ads_mobile_sdk.ak1.a(adRequest);
            ads_mobile_sdk.pi0 requestWrapper = new ads_mobile_sdk.pi0(requestFactory);
            ads_mobile_sdk.ak1 secondDisabledFactory = ads_mobile_sdk.ak1.a(disabled);
            lm0 a1Provider = component.a1;
            DependencyProvider hProvider = component.h;
            // component.t, fqProvider and formatFactory are each passed to both uf1 and g33.
            DependencyProvider tProvider = component.t;
            ads_mobile_sdk.uf1 ufFactory = new ads_mobile_sdk.uf1(
                    secondDisabledFactory, empty, a1Provider, formatFactory, requestWrapper, fqProvider, hProvider, tProvider);
            ads_mobile_sdk.ap0 ufProvider = new ads_mobile_sdk.ap0(ufFactory);
            ads_mobile_sdk.ak1 secondRequestFactory = ads_mobile_sdk.ak1.a(adRequest);
            DefaultProvider sharedProvider = SharedProviders.defaultProvider;
            ads_mobile_sdk.ap0 sharedApProvider = new ads_mobile_sdk.ap0(sharedProvider);
            lm0 uProvider = component.u;
            ads_mobile_sdk.b33 bFactory = new ads_mobile_sdk.b33(uProvider, sharedApProvider);
            ads_mobile_sdk.ap0 bProvider = new ads_mobile_sdk.ap0(bFactory);
            DependencyProvider r4Provider = component.r4;
            DependencyProvider secondTProvider = component.t;
            DependencyProvider iProvider = component.I;
            DependencyProvider dProvider = component.d;
            ads_mobile_sdk.kf0 t4Provider = component.t4;
            DependencyProvider k0Provider = component.k0;
            ads_mobile_sdk.g33 requestFactoryAll = new ads_mobile_sdk.g33(
                    r4Provider, uProvider, configProvider, secondTProvider, iProvider, fqProvider, formatFactory,
                    dProvider, disabledFactory, ufProvider, secondRequestFactory, t4Provider, bProvider, k0Provider);
            // The graph is resolved through a new ap0 created on each call, so every load call
            // builds its own f33 request.
            ads_mobile_sdk.f33 rewardedAdRequest =
                    (ads_mobile_sdk.f33) new ads_mobile_sdk.ap0(requestFactoryAll).get();
            // The request and the callback reach the loader together, wrapped as dl3; g93 gets
            // null as its third argument.
            loader.a((dl3) new ads_mobile_sdk.g93(rewardedAdRequest, loadCallback, null));
        }
    }
}
