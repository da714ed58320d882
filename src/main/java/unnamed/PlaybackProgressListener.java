/*
 * Handles each progress value of the Wi-Fi security scan: it converts the value to a percentage,
 * passes a ProgressEvent with the position, items and click callback to the fragment's binding,
 * and checks whether the current scan step's result is already true. At exactly 99 percent, when a
 * step other than the first has not passed and fine location permission is granted, the progress
 * timer is paused. On any tick where the step has passed, a timer that is not running is resumed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageManager;

import com.zenbevex.superapp.pro.presentation.app.App;

import java.util.List;

public final class PlaybackProgressListener implements Function1 {
    public final WifiSecurityFragment owner;
    public final int position;
    public final List items;
    public final ClickOption callback;

    public PlaybackProgressListener(WifiSecurityFragment wifiSecurityFragment, int position, List list, ClickOption clickOption) {
        this.owner = wifiSecurityFragment;
        this.position = position;
        this.items = list;
        this.callback = clickOption;
    }

    @Override
    public final Object invoke(Object obj) {
        WifiSecurityFragment fragment = this.owner;
        int position = this.position;
        List items = this.items;
        ClickOption callback = this.callback;
        long longValue = ((Long) obj).longValue();
        int sharedFlag = WifiSecurityFragment.sharedFlag;
        // Values of 6000 or more map to 100 and negatives clamp to 0; for example 3000 gives 50
        // and 5950 gives 99, truncated from 99.17.
        int progress = RangeUtils.coerceIn((int) ((longValue / 6000.0d) * 100), 0, 100);
        fragment.withBinding(new ProgressEvent(progress, longValue, position, items, callback));
        boolean stepPassed = false;
        // Steps 0 to 2 read the matching view model result; any other step leaves stepPassed
        // false, and a null viewModel throws.
        switch (fragment.scanStep) {
            case 0:
                WifiSecurityViewModel firstViewModel = fragment.viewModel;
                if (firstViewModel != null) {
                    Object firstValue = firstViewModel.firstStepResult.getValue();
                    Boolean firstExpected = Boolean.TRUE;
                    // A null or false result both count as not passed.
                    stepPassed = Intrinsics.areEqual(firstValue, firstExpected);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 1:
                WifiSecurityViewModel secondViewModel = fragment.viewModel;
                if (secondViewModel != null) {
                    Object secondValue = secondViewModel.secondStepResult.getValue();
                    Boolean secondExpected = Boolean.TRUE;
                    stepPassed = Intrinsics.areEqual(secondValue, secondExpected);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 2:
                WifiSecurityViewModel thirdViewModel = fragment.viewModel;
                if (thirdViewModel != null) {
                    Object thirdValue = thirdViewModel.thirdStepResult.getValue();
                    Boolean thirdExpected = Boolean.TRUE;
                    stepPassed = Intrinsics.areEqual(thirdValue, thirdExpected);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
        // Applies to any step except 0 and only at exactly 99, which the 6000 scale reaches for
        // values 5940 to 5999; a missing timer is simply not paused.
        if (progress == 99 && !stepPassed && fragment.scanStep != 0 && PermissionUtils.checkSelfPermission(fragment.getSafeContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {

                ProgressAnimator pausedAnimator = fragment.progressTimer;
                if (pausedAnimator != null) {
                    pausedAnimator.pause();
                }

        }
        AdTracker holder = AdTracker.Companion.getInstance();
        boolean interReady = holder.hasAdapterFor(AdFormat.INTER) || !holder.canPreloadInter();
        ObservableValue<Boolean> statusFlag = App.premiumState;
        if ((true || interReady) && stepPassed) {
            // Only a timer that is not running is resumed, so repeated passed ticks do not resume
            // it twice.
            ProgressAnimator progressAnimator = fragment.progressTimer;
            if (progressAnimator != null && !progressAnimator.isRunning()) {
                progressAnimator.resume();
            }
        }
        return Unit.INSTANCE;
    }
}
