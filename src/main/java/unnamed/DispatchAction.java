/*
 * Invokable that chooses its action by kind and returns that action's result. Kind 0 handles an
 * AdMob reward callback, and any other kind returns yads.q86.a applied to the stored pair.
 */
package unnamed;

public final class DispatchAction implements Invokable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AdMobAdapter.AdCallbacks callbacks = (AdMobAdapter.AdCallbacks) this.first;
                AdMobAdapter adMobAdapter = (AdMobAdapter) this.second;
                // The listener is notified only when onRewardEarned returns true and a listener is
                // set; either way, the result is VoidResult.INSTANCE.
                if (callbacks.onRewardEarned.invoke().booleanValue()) {
                    AdTracker listener = adMobAdapter.mediationWaterfall;
                    if (listener != null) {
                        listener.onAdClicked(adMobAdapter, callbacks.adUnitId, callbacks.adType, callbacks.activity);
                    }
                }

                return VoidResult.INSTANCE;
            default:
                return yads.q86.a((yads.q86) this.first, (String) this.second);
        }
    }
}
