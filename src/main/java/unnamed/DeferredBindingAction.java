/*
 * Implements a no-argument Kotlin function whose branch is chosen by kind, with the receiver cast
 * to that branch's type. Kind 0 finishes an apps-manager pass: it clears the scan flag, shows a
 * tinted progress container through a guarded binding update, resets pending-delete and selection,
 * unselects every app, refreshes the view model and adapter, then launches a result coroutine in
 * the view lifecycle scope, navigating back if that launch throws. Kinds 1 to 4 navigate to the
 * main destination, start a memory scan coroutine, refresh a list and save a schedule; kind 5,
 * kind 6 and the default delegate to static helpers and return their results.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.ColorStateList;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DeferredBindingAction implements Function0 {

    /**
     * Selects the branch in invoke; values above 6 fall to the default branch.
     */
    public final int kind;

    public final Object receiver;

    public DeferredBindingAction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0: {
            AppsManagerFragment self = (AppsManagerFragment) this.receiver;
            // Cleared before any view work, so the flag is reset even when the binding update
            // below is skipped or fails.
            self.scanStarted = false;
            // Inlined BaseFragment.withBinding
            FragmentBinding binding = null;
            try {
                // A throwing getter is logged with message, type and stack trace and leaves the
                // binding null, which sends control into the skipped branch.
                binding = self.getBinding();
            } catch (Exception _ThrowableEx1) {
                ErrorLogger.log(AppsManagerFragment.class, "withBinding getter failed in ", "BaseFragment", _ThrowableEx1);
                AnalyticsTracker _analytics = AnalyticsTracker.Companion.getInstance();
                String _fragment = AppsManagerFragment.class.getSimpleName();
                _analytics.logEvent("binding_getter_error", MapsKt.mapOf(new kotlin.Pair("fragment", _fragment), new kotlin.Pair("error", _ThrowableEx1.getMessage() != null ? _ThrowableEx1.getMessage() : "unknown"), new kotlin.Pair("error_type", _ThrowableEx1.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(_ThrowableEx1))));
            }
            boolean viewTrace = self.getView() != null;
            // The guard is written in negated form: a missing binding or a missing view skips the
            // update and only records why.
            if (binding == null || !viewTrace) {
                WarningLogger.log("withBinding skipped (binding=" + (binding != null) + ", viewPresent=" + viewTrace + ") in ", AppsManagerFragment.class.getSimpleName(), "BaseFragment");
                AnalyticsTracker _analytics2 = AnalyticsTracker.Companion.getInstance();
                String _fragment2 = AppsManagerFragment.class.getSimpleName();
                String lifecycleState;
                // lifecycle_state is NO_VIEW without a view, otherwise the state name, or
                // UNAVAILABLE if reading it throws.
                if (viewTrace) {
                    lifecycleState = "UNAVAILABLE";
                    try {
                        lifecycleState = self.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                    } catch (Exception _ex) {
                    }
                } else {
                    lifecycleState = "NO_VIEW";
                }
                _analytics2.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair("fragment", _fragment2), new kotlin.Pair("binding_null", String.valueOf(binding == null)), new kotlin.Pair("view_null", String.valueOf(!viewTrace)), new kotlin.Pair("lifecycle_state", lifecycleState)));
            } else {
                Lifecycle.State lcState = null;
                boolean isDestroyed;
                try {
                    lcState = self.getViewLifecycleOwner().getLifecycle().getCurrentState();
                } catch (Exception _ex) {
                }
                // An unreadable state counts as destroyed, so the progress views are touched only
                // when the lifecycle state is readable and not DESTROYED.
                isDestroyed = lcState == null || lcState == Lifecycle.State.DESTROYED;
                if (isDestroyed) {
                    WarningLogger.log(AppsManagerFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                    AnalyticsTracker _analytics3 = AnalyticsTracker.Companion.getInstance();
                    String _fragment3 = AppsManagerFragment.class.getSimpleName();
                    _analytics3.logEvent("binding_update_skipped", MapsKt.mapOf(new kotlin.Pair("fragment", _fragment3), new kotlin.Pair("binding_null", "false"), new kotlin.Pair("view_null", String.valueOf(!viewTrace)), new kotlin.Pair("lifecycle_state", lcState != null ? lcState.name() : "UNAVAILABLE")));
                } else {
                    FragmentBinding localBinding = binding;
                    try {
                        // One color derived from the screen type tints both the progress text and
                        // the progress bar so they match; visibility 0 is View.VISIBLE.
                        int color = self.getItemColor(self.getScreenType());
                        localBinding.getProgressContainer().setVisibility(0);
                        localBinding.getCleanStatusProgressText().setTextColor(color);
                        localBinding.getCleanStatusProgressBar().setProgressTintList(ColorStateList.valueOf(color));
                    } catch (Exception _ThrowableEx2) {
                        ErrorLogger.log(AppsManagerFragment.class, "withBinding ERROR in ", "BaseFragment", _ThrowableEx2);
                        AnalyticsTracker _analytics4 = AnalyticsTracker.Companion.getInstance();
                        String _fragment4 = AppsManagerFragment.class.getSimpleName();
                        _analytics4.logEvent("binding_block_error", MapsKt.mapOf(new kotlin.Pair("fragment", _fragment4), new kotlin.Pair("error", _ThrowableEx2.getMessage() != null ? _ThrowableEx2.getMessage() : "unknown"), new kotlin.Pair("error_type", _ThrowableEx2.getClass().getSimpleName()), new kotlin.Pair("stackTrace", Log.getStackTraceString(_ThrowableEx2))));
                    }
                }
            }
            // These resets run whatever the outcome of the binding update above.
            self.pendingDeleteList = null;
            self.selectedPosition = null;
            AppScanViewModel viewModel = self.viewModel;
            // An unassigned viewModel makes the Kotlin helper throw
            // UninitializedPropertyAccessException; it always throws, so the throw null after it
            // is not reached.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            List<AppItem> appList = (List) viewModel.getApps().getValue();
            // A null app list is skipped; otherwise every item is unselected before the refresh,
            // so the adapter rebinds with nothing selected.
            if (appList != null) {
                for (AppItem models : appList) {
                    models.setSelected(false);
                }
            }

            AppScanViewModel viewModel2 = self.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel2.refresh();
            RecyclerView.Adapter adapter = self.getAdapter();
            // A null adapter is left alone and only a non-null one is told to rebind all rows.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The coroutine receives a weak reference to the fragment alongside the fragment
            // itself.
            WeakReference localStackField = new WeakReference<>(self);
            try {
                // getViewLifecycleOwner throws when the fragment has no view; that or any other
                // launch failure is recorded as lifecycle_error and the fragment navigates back
                // instead of showing results.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(self.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppsManagerFragment.ShowResultCoroutine(localStackField, self, null));
            } catch (Exception _ThrowableEx) {
                AnalyticsTracker _analytics5 = AnalyticsTracker.Companion.getInstance();
                String _fragment5 = AppsManagerFragment.class.getSimpleName();
                _analytics5.logEvent("lifecycle_error", MapsKt.mapOf(new kotlin.Pair("fragment", _fragment5), new kotlin.Pair("reason", _ThrowableEx.getMessage() != null ? _ThrowableEx.getMessage() : "Unknown error")));
                NavigationViewModel viewModel3 = self.viewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel3.navigateBack(self);
            }
            return Unit.INSTANCE;
        }

        case 1: {
            HomeFragment self = (HomeFragment) this.receiver;
            NavigationViewModel viewModel = self.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Builds the main destination with default extras and sends it with the command flag
            // set to true.
            MainDestination destination = new MainDestination(AdExtras.DEFAULT);
            viewModel.navigateTo(new NavigationCommand(destination, true));
            return Unit.INSTANCE;
        }

        case 2: {
            MemoryAnalysisFragment fragment = (MemoryAnalysisFragment) this.receiver;
            int stability = MemoryAnalysisFragment.STABILITY;
            // Progress is hidden before the scan starts; this launch uses the fragment's own
            // lifecycle scope rather than the view's, and the returned Job becomes the function
            // result.
            fragment.setProgressVisible(false);
            return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MemoryScanCoroutine(fragment, null));
        }

        case 3: {
            ListFragment fragment = (ListFragment) this.receiver;
            int stability = ListFragment.STABILITY;
            fragment.refreshView();
            return Unit.INSTANCE;
        }

        case 4: {
            Scheduler scheduler = (Scheduler) this.receiver;
            int stability = Scheduler.STABILITY;
            scheduler.saveSchedule();
            return Unit.INSTANCE;
        }

        // Kind 5, kind 6 and the default pass the receiver to a static helper and return whatever
        // that helper returns.
        case 5:
            return ServiceProvider.t2((ServicesRegistry) this.receiver);

        case 6:
            return yads.m83.j2((yads.m83) this.receiver);

        default:
            return yads.nx2.t((yads.nx2) this.receiver);
        }
    }
}
