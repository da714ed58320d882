/*
 * Tries to show a rewarded ad through the shared AdTracker, routing its result through a
 * RewardedAdCallback built from the activity and adCallback. When showAd reports that no ad was
 * shown, the activity opens a dialog in its main content area and then onFallback runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

public final class RewardedAdAction implements Function0 {
    public final MainActivity activity;
    public final AdFallbackAction onFallback;
    public final AdResultAction adCallback;

    public RewardedAdAction(MainActivity activity, AdFallbackAction onFallback, AdResultAction adCallback) {
        this.activity = activity;
        this.onFallback = onFallback;
        this.adCallback = adCallback;
    }

    @Override
    public final Object invoke() {
        int stable = MainActivity.INIT_MARKER;
        AdTracker waterfall = AdTracker.Companion.getInstance();
        MainActivity activity = this.activity;
        RewardedAdCallback callback = new RewardedAdCallback(activity, adCallback);

        boolean adShown = waterfall.showAd(AdFormat.REWARDED, activity, AdExtras.DEFAULT, callback);
        // The fallback runs only on this path; when an ad is shown, nothing more happens here.
        if (!adShown) {
            activity.showDialog(R.id.mainActivityContent, R.id.adPreparingLockDialog, 150L, 50L, false);
            this.onFallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
