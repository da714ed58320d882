/*
 * Bundles several no-argument actions into one Function0. An integer selector, fixed at
 * construction, picks the action, and a target object captured with it is what the action works
 * on. invoke() casts the target to the type its branch expects and runs that branch. The branches
 * animate a category's progress bar from the last shown value to the current total, refresh a
 * widget-protection screen in three guarded passes, refresh a trusted list, or forward the target
 * to a static helper. The first three branches return Unit.INSTANCE and the others return whatever
 * the helper returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.fragments.trusted.TrustedFragment;
import com.unity3d.ads.adplayer.WebViewAdPlayer;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class DispatchCallable implements Function0 {

    /**
     * Picks the branch in invoke(). Values 0 to 4 have their own cases, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int selector;

    /**
     * Each branch casts this object to its own type, so a target that does not match the selector
     * fails with ClassCastException when invoke() runs, not at construction.
     */
    public final Object target;

    public DispatchCallable(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    /**
     * Nothing is cached between calls, so calling this again repeats the work; for example, case 0
     * rereads and rewrites the stored progress on every call.
     */
    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.selector) {
            case 0: {
                CategoryFragment categoryFragment = (CategoryFragment) obj;
                HomeCategoryGroup category = categoryFragment.requireCategory();
                // progressMax is both the bar's maximum and the scale for the starting position
                // and the animation duration computed below.
                long progressMax = categoryFragment.initialProgressMax;
                ToolCategory toolCategory = category.getCategory();
                // Resolves the category's colour resource to a colour int, which is applied only
                // once the shown percentage reaches 50.
                int color = categoryFragment.getSafeContext().getColor(toolCategory.getColorRes());
                SharedPreferences sharedPreferences = categoryFragment.getSafeContext().getSharedPreferences("INTERNAL_PREFERENCES", 0);
                int progressTotal = CompressionStats.getProgressTotal(categoryFragment.getSafeContext());
                // The previously shown percentage is read before the current total is written
                // under the same key. This pass animates from the old value, and the next pass
                // compares against this total.
                int lastShown = sharedPreferences.getInt("LAST_PROGRESS_SHOWN_ON_MAIN", 0);
                PreferenceUtils.putInt(sharedPreferences, "LAST_PROGRESS_SHOWN_ON_MAIN", progressTotal);
                HomeCategoryGroup homeCategoryGroup = categoryFragment.category;
                // The category is read from the field, so a null field skips this. Only the PHOTOS
                // category asks the activity to refresh photos, and only when the total changed
                // since the last pass.
                if ((homeCategoryGroup != null ? homeCategoryGroup.getCategory() : null) == ToolCategory.PHOTOS && progressTotal != lastShown) {
                    MainActivity mainActivity = categoryFragment.getMainActivity();
                    if (mainActivity != null) {
                        mainActivity.refreshPhotos();
                    }
                }
                // Each binding access is null-checked on its own. With no binding, the bar and
                // text updates are skipped, but the animator below is still built and stored.
                ProgressViews progressViews = categoryFragment.binding;
                if (progressViews != null) {
                    progressViews.progressBar.setMax((int) progressMax);
                }
                ProgressViews progressViews2 = categoryFragment.binding;
                if (progressViews2 != null) {
                    // Places the bar at the old percentage scaled to progressMax. With progressMax
                    // 1000 and lastShown 40, the bar shows 400 of 1000 and the text reads 40%.
                    progressViews2.progressBar.setProgress((int) (progressMax / 100.0d * lastShown));
                }
                ProgressViews progressViews3 = categoryFragment.binding;
                if (progressViews3 != null) {
                    progressViews3.percentText.setText(lastShown + "%");
                }
                // Below 50, the text colour and bar tint are left as they are. The colour is still
                // handed to the update listener below.
                if (lastShown >= 50) {
                    ProgressViews progressViews4 = categoryFragment.binding;
                    if (progressViews4 != null) {
                        progressViews4.percentText.setTextColor(color);
                    }
                    ProgressViews progressViews5 = categoryFragment.binding;
                    if (progressViews5 != null) {
                        progressViews5.progressBar.setProgressTintList(ColorStateList.valueOf(color));
                    }
                }
                // Duration grows with the gap between the old and new percentages. With
                // progressMax 1000, lastShown 40 and progressTotal 70, it is 1000 / 100 * 30 =
                // 300.
                long animationDuration = (long) (progressMax / 100.0d * (progressTotal - lastShown));
                ProgressUpdateListener progressUpdateListener = new ProgressUpdateListener(progressTotal, lastShown, animationDuration, categoryFragment, color);
                ProgressEndListener progressEndListener = new ProgressEndListener(progressTotal, lastShown, categoryFragment);
                ProgressAnimator progressAnimator = new ProgressAnimator(categoryFragment, animationDuration, progressUpdateListener, progressEndListener, 0L);
                // The animator is stored on the fragment whether or not it is started, replacing
                // any earlier one.
                categoryFragment.lifecycleListener = progressAnimator;
                // Animates only upward. When the total equals or is below the last shown value,
                // the bar stays at the position set above.
                if (progressTotal > lastShown) {
                    progressAnimator.start();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Runs three passes over the widget-protection view, each with the same guard. A
                // pass reads the binding, requires a view, requires a view lifecycle that can be
                // read and is not DESTROYED, and then runs its work inside a try. A failing getter
                // is logged as binding_getter_error and treated as no binding, a failing work
                // block is logged as binding_block_error, and a skipped pass logs
                // binding_update_skipped with its reason. One pass failing or being skipped never
                // stops the next.
                BaseFragment baseFragment = (BaseFragment) obj;

                // Toggle state and its listener
                Context context = baseFragment.getSafeContext();
                WidgetProtectionBinding fragmentBinding;
                try {
                    fragmentBinding = baseFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(BaseFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String message = e.getMessage();
                    tracker.logEvent("binding_getter_error", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("error", message == null ? "unknown" : message), new kotlin.Pair<>("error_type", e.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                    fragmentBinding = null;
                }
                // View presence is checked separately from the binding because a non-null binding
                // alone does not prove the view exists.
                boolean viewPresent = baseFragment.getView() != null;
                if (fragmentBinding != null && viewPresent) {
                    SwitchCompat switchCompat = fragmentBinding.toggle;
                    Lifecycle.State lifecycleState = null;
                    try {
                        // getViewLifecycleOwner can throw when there is no view. The state then
                        // stays null, and the pass takes the skipped branch and reports
                        // UNAVAILABLE.
                        lifecycleState = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                        // The view lifecycle may no longer be available
                    }
                    if (lifecycleState != null && lifecycleState != Lifecycle.State.DESTROYED) {
                        try {
                            // The checked state and status text are set only while the fragment
                            // has an activity and is added, because getString needs an attached
                            // fragment.
                            if (baseFragment.getActivity() != null && baseFragment.isAdded()) {
                                TextView textView = fragmentBinding.statusText;
                                if (CompressionStats.isWidgetProtectionEnabled(baseFragment.getSafeContext())) {
                                    switchCompat.setChecked(true);
                                    textView.setText(baseFragment.getString(R.string.enabled));
                                } else {
                                    switchCompat.setChecked(false);
                                    textView.setText(baseFragment.getString(R.string.disabled));
                                }
                            }
                            // The listener is attached whenever the lifecycle check passes, even
                            // if the activity check skipped setting the state. Because it is set
                            // after setChecked, the programmatic change above does not reach this
                            // new listener.
                            switchCompat.setOnCheckedChangeListener(new ToggleCheckedListener(fragmentBinding, baseFragment, context));
                        } catch (Exception e) {
                            ErrorLogger.log(BaseFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            String message = e.getMessage();
                            tracker.logEvent("binding_block_error", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("error", message == null ? "unknown" : message), new kotlin.Pair<>("error_type", e.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        WarningLogger.log(BaseFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        // In this branch the binding and view are known to be present, so
                        // binding_null is the literal false and view_null also comes out false.
                        tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("binding_null", "false"), new kotlin.Pair<>("view_null", String.valueOf(!viewPresent)), new kotlin.Pair<>("lifecycle_state", lifecycleState != null ? lifecycleState.name() : "UNAVAILABLE")));
                    }
                } else {
                    WarningLogger.log("withBinding skipped (binding=" + (fragmentBinding != null) + ", viewPresent=" + viewPresent + ") in ", BaseFragment.class.getSimpleName(), "BaseFragment");
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String fragmentName = BaseFragment.class.getSimpleName();
                    String bindingNull = String.valueOf(fragmentBinding == null);
                    String viewNull = String.valueOf(!viewPresent);
                    String stateName;
                    // The lifecycle state is looked up only when a view exists. With no view it
                    // reports NO_VIEW, and a lookup that throws leaves UNAVAILABLE.
                    if (viewPresent) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignored) {
                            // The view lifecycle may no longer be available
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair<>("fragment", fragmentName), new kotlin.Pair<>("binding_null", bindingNull), new kotlin.Pair<>("view_null", viewNull), new kotlin.Pair<>("lifecycle_state", stateName)));
                }

                // Debug rows and button listeners
                Context context2 = baseFragment.getSafeContext();
                // The second pass reads the binding again instead of reusing the first pass's
                // value, so it acts on whatever binding exists after the toggle pass.
                WidgetProtectionBinding fragmentBinding2;
                try {
                    fragmentBinding2 = baseFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(BaseFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String message = e.getMessage();
                    tracker.logEvent("binding_getter_error", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("error", message == null ? "unknown" : message), new kotlin.Pair<>("error_type", e.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                    fragmentBinding2 = null;
                }
                boolean viewPresent2 = baseFragment.getView() != null;
                if (fragmentBinding2 != null && viewPresent2) {
                    Lifecycle.State lifecycleState2 = null;
                    try {
                        lifecycleState2 = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                        // The view lifecycle may no longer be available
                    }
                    if (lifecycleState2 != null && lifecycleState2 != Lifecycle.State.DESTROYED) {
                        try {
                            BaseFragment.bindDebugRows(context2, fragmentBinding2);
                            // Both button actions are built with 0 as their first argument and
                            // share this pass's context and binding. Each is wrapped in
                            // SafeClickListener before being attached.
                            fragmentBinding2.openButton.setOnClickListener(new SafeClickListener(new OpenButtonAction(0, context2, fragmentBinding2)));
                            fragmentBinding2.resetButton.setOnClickListener(new SafeClickListener(new ResetButtonAction(0, context2, fragmentBinding2)));
                        } catch (Exception e) {
                            ErrorLogger.log(BaseFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            String message = e.getMessage();
                            tracker.logEvent("binding_block_error", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("error", message == null ? "unknown" : message), new kotlin.Pair<>("error_type", e.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        WarningLogger.log(BaseFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("binding_null", "false"), new kotlin.Pair<>("view_null", String.valueOf(!viewPresent2)), new kotlin.Pair<>("lifecycle_state", lifecycleState2 != null ? lifecycleState2.name() : "UNAVAILABLE")));
                    }
                } else {
                    WarningLogger.log("withBinding skipped (binding=" + (fragmentBinding2 != null) + ", viewPresent=" + viewPresent2 + ") in ", BaseFragment.class.getSimpleName(), "BaseFragment");
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String fragmentName = BaseFragment.class.getSimpleName();
                    String bindingNull = String.valueOf(fragmentBinding2 == null);
                    String viewNull = String.valueOf(!viewPresent2);
                    String stateName;
                    if (viewPresent2) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignored) {
                            // The view lifecycle may no longer be available
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair<>("fragment", fragmentName), new kotlin.Pair<>("binding_null", bindingNull), new kotlin.Pair<>("view_null", viewNull), new kotlin.Pair<>("lifecycle_state", stateName)));
                }

                // Loading view and status
                baseFragment.getSafeContext();
                WidgetProtectionBinding fragmentBinding3;
                try {
                    fragmentBinding3 = baseFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(BaseFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String message = e.getMessage();
                    tracker.logEvent("binding_getter_error", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("error", message == null ? "unknown" : message), new kotlin.Pair<>("error_type", e.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                    fragmentBinding3 = null;
                }
                boolean viewPresent3 = baseFragment.getView() != null;
                if (fragmentBinding3 != null && viewPresent3) {
                    Lifecycle.State lifecycleState3 = null;
                    try {
                        lifecycleState3 = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                    } catch (Exception ignored) {
                        // The view lifecycle may no longer be available
                    }
                    if (lifecycleState3 != null && lifecycleState3 != Lifecycle.State.DESTROYED) {
                        try {
                            // The loading view is hidden before bindStatus runs, so it stays
                            // hidden even if bindStatus throws and the error is logged.
                            fragmentBinding3.loadingView.setVisibility(View.GONE);
                            BaseFragment.bindStatus(fragmentBinding3);
                        } catch (Exception e) {
                            ErrorLogger.log(BaseFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                            AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                            String message = e.getMessage();
                            tracker.logEvent("binding_block_error", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("error", message == null ? "unknown" : message), new kotlin.Pair<>("error_type", e.getClass().getSimpleName()), new kotlin.Pair<>("stackTrace", Log.getStackTraceString(e))));
                        }
                    } else {
                        WarningLogger.log(BaseFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                        tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair<>("fragment", BaseFragment.class.getSimpleName()), new kotlin.Pair<>("binding_null", "false"), new kotlin.Pair<>("view_null", String.valueOf(!viewPresent3)), new kotlin.Pair<>("lifecycle_state", lifecycleState3 != null ? lifecycleState3.name() : "UNAVAILABLE")));
                    }
                } else {
                    WarningLogger.log("withBinding skipped (binding=" + (fragmentBinding3 != null) + ", viewPresent=" + viewPresent3 + ") in ", BaseFragment.class.getSimpleName(), "BaseFragment");
                    AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance();
                    String fragmentName = BaseFragment.class.getSimpleName();
                    String bindingNull = String.valueOf(fragmentBinding3 == null);
                    String viewNull = String.valueOf(!viewPresent3);
                    String stateName;
                    if (viewPresent3) {
                        stateName = "UNAVAILABLE";
                        try {
                            stateName = baseFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                        } catch (Exception ignored) {
                            // The view lifecycle may no longer be available
                        }
                    } else {
                        stateName = "NO_VIEW";
                    }
                    tracker.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair<>("fragment", fragmentName), new kotlin.Pair<>("binding_null", bindingNull), new kotlin.Pair<>("view_null", viewNull), new kotlin.Pair<>("lifecycle_state", stateName)));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Unlike case 1, no binding or lifecycle guard runs here before refresh() is
                // called.
                TrustedFragment trustedFragment = (TrustedFragment) obj;
                trustedFragment.refresh();
                return Unit.INSTANCE;
            }
            case 3:
                // Cases 3, 4 and default hand the target to a static method and return its result
                // as is, so the result need not be Unit.
                return WebViewAdPlayer.i((String) obj);
            case 4:
                return yads.m83.K((yads.m83) obj);
            // Any selector outside 0 to 4 lands here, so an unexpected selector casts the target
            // to yads.vu0.
            default:
                return yads.vu0.L((yads.vu0) obj);
        }
    }
}
