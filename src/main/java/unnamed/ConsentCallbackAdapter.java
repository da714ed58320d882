/*
 * Wraps one untyped delegate and implements several unrelated callback interfaces. Each method
 * casts delegate to the type its callback needs, so only the method that matches what the instance
 * was built with can run. Any other method throws ClassCastException. No state is shared between
 * the methods beyond that single reference.
 */
package unnamed;

import android.location.LocationManager;

import com.zenbevex.superapp.pro.presentation.fragments.trusted.TrustedFragment;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

import java.util.Map;

public final class ConsentCallbackAdapter implements UserMessagingPlatform.OnConsentFormLoadFailureListener, ResultMapper3, com.kwai.network.a.q1.a, com.zmaticoo.sdk.okhttp3.o, FunctionWithThrowable {
    public final Object delegate;

    public ConsentCallbackAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object createFragment(androidx.fragment.app.f fragmentManager) {
        Map params = (Map) this.delegate;
        // getClass() only null-checks the fragment manager, which is otherwise unused. Each call
        // returns a new TrustedFragment whose params field refers to the same map as delegate.
        fragmentManager.getClass();
        BaseFragment2 fragment = new TrustedFragment();
        fragment.params = params;
        return fragment;
    }

    @Override
    public Object apply(Object locationManager) {
        return io.appmetrica.analytics.location.impl.r.b((io.appmetrica.analytics.location.impl.r) this.delegate, (LocationManager) locationManager);
    }

    @Override
    public void onConsentFormLoadFailure(FormError error) {
        ConsentCallback callback = (ConsentCallback) this.delegate;
        // The failure is logged to analytics first. The callback then always receives the Pending
        // state; the FormError itself is never passed on.
        AnalyticsTracker.Companion.getInstance().logEvent("ad_consent_fail_1");
        callback.invoke(ConsentActivityHelper.ConsentState.Pending.INSTANCE);
    }

    @Override
    public void a(float offsetX, float offsetY, int rangeX, int rangeY) {
        ((com.kwai.network.a.n7) this.delegate).a(offsetX, offsetY, rangeX, rangeY);
    }

    @Override
    public com.zmaticoo.sdk.okhttp3.p a(com.zmaticoo.sdk.okhttp3.d input) {
        // Forwards this call to the static p.a, with the wrapped delegate as its first argument.
        return com.zmaticoo.sdk.okhttp3.p.a((com.zmaticoo.sdk.okhttp3.p) this.delegate, input);
    }
}
