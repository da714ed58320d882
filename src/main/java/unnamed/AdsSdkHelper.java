/*
 * Static entry points into the ads SDK. Initializer.initialize builds the SDK's shared component
 * once per process, stores the config and listener on it, and then sets isInitialized. loadAd
 * validates a request, builds a loader for its request type and hands it, with the callback, to
 * the component's jo1 instance. setFeatureEnabled writes one flag on that component.
 */
package unnamed;

import ads_mobile_sdk.bf0;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Entry points for loading ads and initializing the ads SDK.
 */
public final class AdsSdkHelper {
    public static volatile boolean isInitialized;
    public static final Object lock = new Object();

    /**
     * Loads an ad.
     *
     * @param request ad request.
     * @param callback callback to receive the load result.
     */
    public static final void loadAd(zs7 request, ys7 callback) {
        ot9.a.getClass();
        ((ads_mobile_sdk.jo1) ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).E3.get()).getClass();
        // Only native requests (ys5) with a non-empty format list are validated by e6b.a; every
        // other request, and a native one with no formats, gets a q11 result and passes.
        boolean isNativeRequest = request instanceof ys5;
        bmb precheckResult;
        if (!isNativeRequest) {
            precheckResult = new ads_mobile_sdk.q11(gy8.a);
        } else {
            ys5 nativeRequest = (ys5) request;
            List formats = nativeRequest.l;
            if (formats.isEmpty()) {
                precheckResult = new ads_mobile_sdk.q11(gy8.a);
            } else {
                precheckResult = e6b.a(formats, nativeRequest.m, null, null);
            }
        }

        // A failed check reports INVALID_REQUEST with the message from xr5.b to the callback and
        // returns before any builder is made.
        if (precheckResult instanceof ads_mobile_sdk.i11) {
            String errMsg = xr5.b((ads_mobile_sdk.i11) precheckResult);
            callback.onFailure(
                    new xs7(xs7.a.INVALID_REQUEST, errMsg));
            return;
        }

        ot9 component = ads_mobile_sdk.z01.a();
        // Types are checked in order: xb0 gets bf0, ys5 gets ni0, rb8 gets xj0, and remaining
        // types get rj0, each built on the component's parent c.
        boa builder;
        if (request instanceof xb0) {
            ads_mobile_sdk.sg0 parent = ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).c;
            bf0 bannerBuilder = new bf0(parent);
            builder = bannerBuilder;
            bannerBuilder.f = (wb0) request;
        } else if (isNativeRequest) {
            ads_mobile_sdk.sg0 parent = ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).c;
            ads_mobile_sdk.ni0 nativeBuilder = new ads_mobile_sdk.ni0(parent);
            builder = nativeBuilder;
            nativeBuilder.f = (xs5) request;
        } else {
            if (request instanceof v34) {
                ads_mobile_sdk.sg0 sg = (ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a();
                new LinkedHashSet<>();
                new LinkedHashMap<>();
                new Bundle();
                new HashSet<>();
                new HashSet<>();
                new LinkedHashMap<>();
                p31.d0(i31.f(js5.a.NATIVE));
                throw null;
            }
            if (request instanceof rb8) {
                ads_mobile_sdk.sg0 parent = ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).c;
                ads_mobile_sdk.xj0 rewardedBuilder = new ads_mobile_sdk.xj0(parent);
                builder = rewardedBuilder;
                rewardedBuilder.f = (qb8) request;
            } else {
                ads_mobile_sdk.sg0 parent = ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).c;
                builder = new ads_mobile_sdk.rj0(parent);
            }
        }
        // The loader and the callback go to the jo1 instance from E3 inside a c0a.
        ads_mobile_sdk.wm3 loaderComponent = builder.a$1(request).a(request).c().b().a().a();
        ((ads_mobile_sdk.jo1) ((ads_mobile_sdk.sg0) component).E3.get()).a((dl3) new c0a(loaderComponent, callback, null));
    }

    public static final void setFeatureEnabled(boolean enabled) {
        ot9.a.getClass();
        ((ads_mobile_sdk.um) ((ads_mobile_sdk.sg0) ads_mobile_sdk.z01.a()).e1.get()).d = enabled;
    }

    public static final class Initializer {
        /**
         * Logs an error and returns without touching the SDK when the application context is not
         * an Application.
         */
        public static void initialize(Context context, h94 config, h06 listener) {
            try {
                ot9.a.getClass();
                Context applicationContext = context.getApplicationContext();
                if (applicationContext instanceof Application) {
                    // compareAndSet lets only the first caller per process launch the startup
                    // task; later calls skip it but still run the configuration below.
                    if (ads_mobile_sdk.z01.d.compareAndSet(false, true)) {
                        int executorMarker = ads_mobile_sdk.n00.l;
                        int durationMarker = am2.f;
                        ads_mobile_sdk.ax3 threadFactory = new ads_mobile_sdk.ax3("WebView");
                        // One core and one maximum thread with an unbounded queue, so tasks on
                        // this dispatcher run one at a time in submission order.
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, am2.n(0L, em2.SECONDS),
                                TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
                        ads_mobile_sdk.m00 dispatcher = new ads_mobile_sdk.m00(executor);
                        tm0.f(pi1.a(new tx2(dispatcher)), null, null,
                                new ads_mobile_sdk.y01((Application) applicationContext, null), 3);
                    }
                    ads_mobile_sdk.yu1 holder = ads_mobile_sdk.z01.b;
                    ads_mobile_sdk.x01 factory = new ads_mobile_sdk.x01((Application) applicationContext, context);
                    Object instance;
                    // The component is created lazily under the holder's lock, so repeated or
                    // concurrent calls share one instance and only the first runs the factory.
                    synchronized (holder) {
                        if (holder.a == null) {
                            holder.a = factory.invoke();
                        }
                        instance = holder.a;
                        if (instance == null) {
                            ld4.i("backingField");
                            throw null;
                        }
                    }
                    ads_mobile_sdk.sg0 sg = (ads_mobile_sdk.sg0) (ot9) instance;
                    ((ads_mobile_sdk.kc1) sg.d.get()).a = config;
                    ((ads_mobile_sdk.c73) sg.U0.get()).a(config.d);
                    ads_mobile_sdk.jo1 jo = (ads_mobile_sdk.jo1) sg.E3.get();
                    tm0.g(new ads_mobile_sdk.ao1(jo, listener, null));
                    // The flag is set under lock only after the config and listener steps.
                    synchronized (AdsSdkHelper.lock) {
                        AdsSdkHelper.isInitialized = true;
                        kotlin.Unit unit = gy8.a;
                    }
                    return;
                }
                Logger3.e("The provided application context is not an instance of Application. The Google Mobile Ads SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.");
            } catch (Throwable throwable) {
                // Any throwable from the steps above leaves this method as it is, checked or not.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without wrapping it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased at runtime, so it never fails and a checked exception propagates
            // without a throws clause.
            throw (T) thrown;
        }
    }

    /** The SDK's initializer as an object, for Kotlin callers: it runs Initializer.initialize. */
    public static final SdkInitializer initializer = Initializer::initialize;
}
