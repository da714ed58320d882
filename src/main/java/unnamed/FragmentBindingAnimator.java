/*
 * Updates a percentage label from a running ValueAnimator when `kind`, chosen at construction,
 * is 0; other kinds do nothing. With kind 0 the target is a
 * StartScreenFragment. Each animation frame checks that the fragment is attached, its binding and
 * view exist, and its view lifecycle is not destroyed before writing the animated value plus "%"
 * into the footer label. Every skipped or failed update is logged and reported as an analytics
 * event with the fragment name, error or null flags, and lifecycle state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import kotlin.collections.MapsKt;

/**
 * `target` is interpreted only through `kind`, so a mismatched pair fails with a
 * ClassCastException on the first frame.
 */
public final class FragmentBindingAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        boolean bindingPresent;
        Class fragmentClass;
        String errorText;
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                StartScreenFragment startScreenFragment = (StartScreenFragment) target;
                int initialState = StartScreenFragment.INITIAL_STATE;
                // A detached fragment or one without a view is dropped silently, with no log or
                // analytics, unlike the later skip paths.
                if (!startScreenFragment.isAdded() || startScreenFragment.getView() == null) {
                    return;
                }
                LabelViews labelViews = null;
                boolean hasView = false;
                // Reading the binding may throw; the failure is reported as "binding_getter_error"
                // and the binding stays null, which sends control into the skip branch below.
                try {
                    labelViews = startScreenFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(StartScreenFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker trackerHolder = AnalyticsTracker.Companion.getInstance();
                    String simpleName = StartScreenFragment.class.getSimpleName();
                    kotlin.Pair pair = new kotlin.Pair("fragment", simpleName);
                    String message = e.getMessage();
                    if (message == null) {
                        errorText = "unknown";
                    } else {
                        errorText = message;
                    }
                    trackerHolder.logEvent("binding_getter_error", MapsKt.mapOf(pair, new kotlin.Pair("error", errorText), new kotlin.Pair("error_type", e.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(e))));
                }
                LabelViews boundViews = labelViews;
                // The view is checked again after the binding read so the reported flags reflect
                // the current state.
                if (startScreenFragment.getView() != null) {
                    hasView = true;
                }
                boolean viewPresent = hasView;
                if (boundViews == null || !viewPresent) {
                    // This is just "binding non-null"; for example a null binding gives true ^
                    // true = false.
                    bindingPresent = true ^ (boundViews == null);
                    WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", StartScreenFragment.class.getSimpleName(), "BaseFragment");
                    fragmentClass = StartScreenFragment.class;
                    AnalyticsTracker trackerHolder2 = AnalyticsTracker.Companion.getInstance();
                    String simpleName2 = fragmentClass.getSimpleName();
                    kotlin.Pair pair2 = new kotlin.Pair("fragment", simpleName2);
                    String valueOf = String.valueOf(boundViews == null);
                    kotlin.Pair pair3 = new kotlin.Pair("binding_null", valueOf);
                    String valueOf2 = String.valueOf(!viewPresent);
                    kotlin.Pair pair4 = new kotlin.Pair("view_null", valueOf2);
                    // "NO_VIEW" is reported when the view is missing, and "UNAVAILABLE" when the
                    // view lifecycle owner cannot be read.
                    String lifecycleName = "NO_VIEW";
                    if (viewPresent) {
                        try {
                            lifecycleName = startScreenFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception e) {
                            lifecycleName = "UNAVAILABLE";
                        }
                    }
                    trackerHolder2.logEvent("binding_update_skipped", MapsKt.mapOf(pair2, pair3, pair4, new kotlin.Pair("lifecycle_state", lifecycleName)));
                    return;
                }
                // Stays null if the view lifecycle owner throws, and a null state is treated like
                // DESTROYED below.
                Lifecycle.State lifecycleState = null;
                try {
                    lifecycleState = startScreenFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception e) {
                }
                // Only a known, non-destroyed view lifecycle allows the label write; an exception
                // from the write is reported as "binding_block_error" instead of propagating.
                if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                    try {
                        Object animatedValue = valueAnimator.getAnimatedValue();
                        boundViews.footerLabel.setText(animatedValue + "%");
                        return;
                    } catch (Exception e) {
                        ErrorLogger.log(StartScreenFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                        AnalyticsTracker trackerHolder3 = AnalyticsTracker.Companion.getInstance();
                        String simpleName3 = StartScreenFragment.class.getSimpleName();
                        kotlin.Pair pair5 = new kotlin.Pair("fragment", simpleName3);
                        String message2 = e.getMessage();
                        if (message2 == null) {
                            message2 = "unknown";
                        }
                        trackerHolder3.logEvent("binding_block_error", MapsKt.mapOf(pair5, new kotlin.Pair("error", message2), new kotlin.Pair("error_type", e.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(e))));
                        return;
                    }
                }
                WarningLogger.log(StartScreenFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                fragmentClass = StartScreenFragment.class;
                AnalyticsTracker trackerHolder4 = AnalyticsTracker.Companion.getInstance();
                String simpleName4 = fragmentClass.getSimpleName();
                // Reaching here means the binding and view were both present, so both null flags
                // are reported as "false".
                trackerHolder4.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair("fragment", simpleName4), new kotlin.Pair("binding_null", "false"), new kotlin.Pair("view_null", String.valueOf(!viewPresent)), new kotlin.Pair("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")));
                return;
            default:
                return;
        }
    }

    public FragmentBindingAnimator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
