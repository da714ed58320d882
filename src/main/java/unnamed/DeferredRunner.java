/*
 * Runnable that delays one of three static calls, chosen by kind, until some thread runs it. Kind
 * 0 passes target as a Context to AppStartup.initialize, kind 1 passes it to
 * UnityAdsImplementation.a, and any other kind passes it to f2.E.
 */
package unnamed;

import android.content.Context;

import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;

public final class DeferredRunner implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppStartup.initialize((Context) obj);
                return;
            case 1:
                UnityAdsImplementation.a((InternalLoadListener) obj);
                return;
            default:
                com.applovin.impl.f2.E((com.applovin.impl.f2) obj);
                return;
        }
    }
}
