/*
 * Declares asynchronous signal collection: each collect method returns a Guava ListenableFuture,
 * in plain form, for a request with a payload, or with a payload and a key; a further method
 * returns the SignalsConfig.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface SignalCollector {
    ListenableFuture collectSignals();

    ListenableFuture collectSignalsForRequest(ads_mobile_sdk.zx2 request, byte[] signalsForBiddingPayload);

    ListenableFuture collectSignalsWithKey(ads_mobile_sdk.zx2 request, byte[] signalsPayload, byte[] signalsKey);

    SignalsConfig getSignalsConfig();
}
