/*
 * Bridges Bigo SDK startup to ad mediation: when BigoAdSdk reports onInitialized, the
 * InitializationCompleteCallback given at construction is told that initialization succeeded.
 */
package unnamed;

import com.google.ads.mediation.bigo.BigoMediationAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

import sg.bigo.ads.BigoAdSdk;

public final class BigoInitListener implements BigoAdSdk.InitListener {
    public final InitializationCompleteCallback callback;

    public BigoInitListener(InitializationCompleteCallback initializationCompleteCallback) {
        this.callback = initializationCompleteCallback;
    }

    @Override // sg.bigo.ads.BigoAdSdk.InitListener
    public final void onInitialized() {
        BigoMediationAdapter.a companion = BigoMediationAdapter.Companion;
        this.callback.onInitializationSucceeded();
    }
}
