/*
 * Asks the shared AdTracker to show an interstitial for activity, passing the state's data and a
 * callback built from activityRef, the state and listener. The rest runs only when showAd returns
 * false. In that case a lock dialog is shown and the state is marked started. The listener's
 * onComplete then runs with the state installed as FragmentAdTracker.currentState, and
 * ActivityRunnable kind 1 is posted to the binding root.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

// MainActivity: ad task (show interstitial ad)
public final class MainActivityAdTask implements Function0 {
    public final MainActivity activity;
    public final FragmentAdTracker.AdState params;
    /**
     * Receives the lock dialog and the posted runnable; activity is the one passed to showAd.
     */
    public final MainActivity activityRef;
    public final MainActivity.CompletionListener listener;

    public MainActivityAdTask(MainActivity activity, FragmentAdTracker.AdState params, MainActivity activityRef, MainActivity.CompletionListener listener) {
        this.activity = activity;
        this.params = params;
        this.activityRef = activityRef;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        int n = MainActivity.classInitMarker;
        AdTracker adTracker = AdTracker.Companion.getHolder().get();
        FragmentAdTracker.AdState adStateParams = this.params;
        Map<String, Object> data = adStateParams.getData();
        MainActivity activityRef = this.activityRef;
        MainActivity.CompletionListener adShowCallback = this.listener;
        AdShowCallback callback = new AdShowCallback(activityRef, adStateParams, adShowCallback);
        if (!adTracker.showAd(AdFormat.INTER, this.activity, data, callback)) {
            // Ad was not shown: show the lock dialog and complete with the state marked as current
            activityRef.showLockDialog(R.id.mainActivityContent, R.id.adPreparingLockDialog, 150L, 50L, false);
            ThreadLocal<FragmentAdTracker.AdState> currentState = FragmentAdTracker.currentState;
            if (!adStateParams.started) {
                adStateParams.started = true;
            }
            // The previous thread-local state is saved here and put back in finally, so it is
            // restored even if onComplete throws.
            FragmentAdTracker.AdState previousState = currentState.get();
            currentState.set(adStateParams);
            try {
                int n2 = MainActivity.classInitMarker;
                MainActivity.CompletionListener completionListener = new WeakReference<>(adShowCallback).get();
                if (completionListener != null) {
                    completionListener.onComplete();
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                currentState.set(previousState);
            }
            ActivityBinding binding = activityRef.binding;
            // A null binding throws through Intrinsics.throwUninitialized after the listener has
            // already completed, so nothing is posted.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.root.post(new ActivityRunnable(activityRef, 1));
        }
        return Unit.INSTANCE;
    }
}
