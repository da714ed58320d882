/*
 * Handles one tick of the splash countdown. It notifies the main activity and shows the progress
 * on the splash binding when the view is usable; every failed or skipped update is reported to
 * Analytics with the fragment name and the reason. It then triggers navigation if the view model
 * has one pending, and speeds up the splash timer the first time it runs. These steps run in this
 * order on every tick. A null view model throws only after the view has already been updated.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import kotlin.jvm.internal.Intrinsics;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.app.App;

public final class ProgressUpdateAction3 implements Function1 {
    public final SplashFragment fragment;

    public ProgressUpdateAction3(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SplashFragment fragment = this.fragment;
        // The argument must be a non-null Long; unboxing a null throws.
        long progress = (Long) obj;
        int clinitTrigger = SplashFragment.REQUEST_CODE;
        MainActivity activity = fragment.getMainActivity();
        if (activity != null) {
            activity.onSplashProgress();
        }
        // Percent of the 25000 progress maximum
        int percent = (int) (progress / 25000.0 * 100.0);
        SplashBinding binding;
        try {
            // When reading the binding fails, the error is logged and reported as
            // binding_getter_error with the message (or unknown), the exception class name and the
            // stack trace. The tick then proceeds as if there were no binding.
            binding = fragment.binding;
        } catch (Exception e) {
            ErrorLogger.log(SplashFragment.class, "withBinding getter failed in ", "BaseFragment", e);
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String simpleName = SplashFragment.class.getSimpleName();
            kotlin.Pair fragmentEntry = new kotlin.Pair<>("fragment", simpleName);
            String message = e.getMessage();
            String errorText = message == null ? "unknown" : message;
            kotlin.Pair[] entries = new kotlin.Pair[4];
            entries[0] = fragmentEntry;
            entries[1] = new kotlin.Pair<>("error", errorText);
            String errorType = e.getClass().getSimpleName();
            entries[2] = new kotlin.Pair<>("error_type", errorType);
            String stackTraceString = Log.getStackTraceString(e);
            entries[3] = new kotlin.Pair<>("stackTrace", stackTraceString);
            analytics.logEvent("binding_getter_error", kotlin.collections.MapsKt.mapOf(entries));
            binding = null;
        }
        boolean viewPresent;
        if (fragment.getView() != null) {
            viewPresent = true;
        } else {
            viewPresent = false;
        }
        // Writing to the views needs both a binding and an attached view. If either is missing,
        // the tick goes to the skipped report below instead.
        if (binding != null && viewPresent) {
            Lifecycle.State state = null;
            try {
                // If reading the state throws, state stays null, and the tick is handled like a
                // destroyed view.
                state = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
            } catch (Exception e) {
                // the state stays unavailable
            }
            // Only a live view lifecycle may be written; DESTROYED or an unreadable state skips
            // the update.
            if (state != null && state != Lifecycle.State.DESTROYED) {
                try {
                    // The text and the bar use different scales: progress 12500 shows 50% while
                    // the bar receives 12500. The int cast truncates, so 24999 shows 99%.
                    binding.progressText.setText(percent + "%");
                    binding.progressBar.setProgress((int) progress);
                } catch (Exception e) {
                    // Errors while setting the views are reported as binding_block_error and do
                    // not stop navigation or the timer step that follow.
                    ErrorLogger.log(SplashFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String simpleName = SplashFragment.class.getSimpleName();
                    kotlin.Pair fragmentEntry = new kotlin.Pair<>("fragment", simpleName);
                    String message = e.getMessage();
                    String errorText = message == null ? "unknown" : message;
                    kotlin.Pair[] entries = new kotlin.Pair[4];
                    entries[0] = fragmentEntry;
                    entries[1] = new kotlin.Pair<>("error", errorText);
                    String errorType = e.getClass().getSimpleName();
                    entries[2] = new kotlin.Pair<>("error_type", errorType);
                    String stackTraceString = Log.getStackTraceString(e);
                    entries[3] = new kotlin.Pair<>("stackTrace", stackTraceString);
                    analytics.logEvent("binding_block_error", kotlin.collections.MapsKt.mapOf(entries));
                }
            } else {
                WarningLogger.log(SplashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                String simpleName = SplashFragment.class.getSimpleName();
                kotlin.Pair fragmentEntry = new kotlin.Pair<>("fragment", simpleName);
                // Both binding and view were checked present in this branch, so binding_null and
                // view_null are false. lifecycle_state is UNAVAILABLE when the state could not be
                // read.
                kotlin.Pair bindingNullEntry = new kotlin.Pair<>("binding_null", "false");
                String viewNull = String.valueOf(!viewPresent);
                kotlin.Pair viewNullEntry = new kotlin.Pair<>("view_null", viewNull);
                String stateName;
                if (state == null || (stateName = state.name()) == null) {
                    stateName = "UNAVAILABLE";
                }
                analytics.logEvent("binding_update_skipped", kotlin.collections.MapsKt.mapOf(fragmentEntry, bindingNullEntry,
                        viewNullEntry, new kotlin.Pair<>("lifecycle_state", stateName)));
            }
        } else {
            boolean bindingPresent = binding != null;
            String simpleName = SplashFragment.class.getSimpleName();
            // Reached when the binding or the view is missing; the log line records both flags.
            WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", simpleName, "BaseFragment");
            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
            String fragmentName = SplashFragment.class.getSimpleName();
            kotlin.Pair fragmentEntry = new kotlin.Pair<>("fragment", fragmentName);
            String bindingNull = String.valueOf(binding == null);
            kotlin.Pair bindingNullEntry = new kotlin.Pair<>("binding_null", bindingNull);
            String viewNull = String.valueOf(!viewPresent);
            kotlin.Pair viewNullEntry = new kotlin.Pair<>("view_null", viewNull);
            String stateName;
            // The lifecycle state is looked up only when a view exists. It is reported as NO_VIEW
            // without a view, and as UNAVAILABLE if reading it throws.
            if (viewPresent) {
                stateName = "UNAVAILABLE";
                try {
                    stateName = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                } catch (Exception e) {
                    // the state stays unavailable
                }
            } else {
                stateName = "NO_VIEW";
            }
            analytics.logEvent("binding_update_skipped", kotlin.collections.MapsKt.mapOf(fragmentEntry, bindingNullEntry,
                    viewNullEntry, new kotlin.Pair<>("lifecycle_state", stateName)));
        }
        SplashViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            // viewModel is a required late-initialised field. throwUninitialized raises the error,
            // and throw null ensures that execution never continues past it.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Navigation comes after the progress display and runs on any tick where the view model
        // has it pending.
        if (viewModel.navigationPending) {
            fragment.proceedToNextScreen();
        }
        SplashViewModel splashViewModel = fragment.viewModel;
        if (splashViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Context context = fragment.getSafeContext();
        if (!AdTracker.Companion.getHolder().get().hasAdapterFor(AdFormat.APPOPEN)) {
            NetworkUtils.holder.getInstance();
            if (NetworkUtils.isNetworkAvailable(context) && splashViewModel.shouldWaitForAd()) {
                ObservableValue<Boolean> appActive = App.appActive;
                // Constant condition: never taken
                if (1 == 0) {
                    return Unit.INSTANCE;
                }
            }
        }
        ProgressAnimator splashTimer = fragment.getSplashTimer();
        // The condition reduces to a non-null timer that has not been accelerated yet, so the
        // speed-up happens at most once per timer.
        if ((splashTimer == null || !splashTimer.accelerated) && splashTimer != null) {
            ObservableValue<Boolean> appActive = App.appActive;
            double speedMultiplier;
            // Constant condition: the fast rate is always used
            if (1 != 0) {
                speedMultiplier = 30.0;
            } else {
                speedMultiplier = 7.0;
            }
            splashTimer.speedMultiplier = speedMultiplier;
            // The start time is rebased so that now minus start becomes the old elapsed time
            // divided by the multiplier: 3000 ms elapsed becomes 100 ms at 30.0. Setting
            // accelerated afterwards stops later ticks from rebasing again.
            splashTimer.startTimeMillis = SystemClock.uptimeMillis()
                    - (long) ((SystemClock.uptimeMillis() - splashTimer.startTimeMillis) / speedMultiplier);
            splashTimer.accelerated = true;
        }
        return Unit.INSTANCE;
    }
}
