/*
 * Zero-argument callback that bundles several screen actions behind one class: the kind chosen at
 * construction selects the branch, and the target is cast to the object that branch works on. Most
 * branches log an analytics event and then navigate, open an editor or start a flow, returning
 * Unit. The splash branch either completes the loading indicator once the splash is dismissed,
 * reporting each reason it could not, or decides whether to try an app-open ad. Kinds 7, 8 and any
 * value above 8 delegate to static helpers and return their result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.view.View;
import android.widget.ProgressBar;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;

import java.lang.ref.WeakReference;
import kotlin.collections.MapsKt;

public final class ScheduleEditRunnable implements Function0 {
    public final int kind;
    public final Object target;

    public ScheduleEditRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int flags = this.kind;
        Object obj = this.target;
        switch (flags) {
            case 0:
                AppsManagerFragment fragment = (AppsManagerFragment) obj;
                int i = AppsManagerFragment.NO_FLAGS;
                // A router for the apps manager screen is built from the fragment and its host
                // activity, then moved to the next step straight away.
                ScanFlowRouter cleaningFlowRouter = new ScanFlowRouter(ScreenType.APPS_MANAGER, fragment.getMainActivity(), fragment);
                cleaningFlowRouter.navigateNext();
                return Unit.INSTANCE;
            case 1:
                EmailThreatsFragment emailThreatFragment = (EmailThreatsFragment) obj;
                // Clearing scanStarted first means the binding action and the coroutine both see
                // it as false.
                emailThreatFragment.scanStarted = false;
                emailThreatFragment.withBinding(new CommonBindingAction(0));
                // The coroutine is launched only while the fragment is added, because it runs in
                // the view lifecycle owner's scope and is cancelled with that scope. It reaches
                // the fragment through a WeakReference, so the pending work does not keep the
                // fragment reachable.
                boolean added = emailThreatFragment.isAdded();
                if (added) {
                    WeakReference weakRef = new WeakReference(emailThreatFragment);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(emailThreatFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmailThreatsInterstitialCoroutine(weakRef, null));
                }
                return Unit.INSTANCE;
            case 2:
                HomeFragment fragment2 = (HomeFragment) obj;
                int i2 = HomeFragment.stateCode;
                AnalyticsTracker.Companion.getInstance().logEvent("settings_btn_main");
                NavigationViewModel navigationViewModel = fragment2.viewModel;
                // viewModel behaves like a Kotlin lateinit property: if it was never set, an
                // UninitializedPropertyAccessException is thrown and no navigation happens.
                if (navigationViewModel != null) {
                    SettingsDestination screen = new SettingsDestination();
                    navigationViewModel.navigateTo(new NavigationCommand(screen, true));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return Unit.INSTANCE;
            case 3:
                MemoryAnalysisFragment analysisFragment = (MemoryAnalysisFragment) obj;
                int i3 = MemoryAnalysisFragment.INITIAL_STATE;
                AnalyticsTracker.Companion.getInstance().logEvent("fake_manalysis_result_btn_grant");
                // The flow starter gets the memory analysis screen type, the host activity, an
                // empty parameter map and fixed flag values, and is started immediately.
                FunctionStarter functionStarter = new FunctionStarter(ScreenType.MEMORY_ANALYSIS, analysisFragment.getMainActivity(), null, false, MapsKt.emptyMap(), true, true);
                functionStarter.startFunction();
                return Unit.INSTANCE;
            case 4:
                ListFragment listFragment = (ListFragment) obj;
                int i4 = ListFragment.DEFAULT_STATE;
                listFragment.handleAction();
                return Unit.INSTANCE;
            case 5:
                Scheduler scheduler = (Scheduler) obj;
                int i5 = Scheduler.DEFAULT_VALUE;
                AnalyticsTracker.Companion.getInstance().logEvent("scheduler_btn_add");
                scheduler.showEditor(null);
                return Unit.INSTANCE;
            case 6:
                SplashFragment splashFragment = (SplashFragment) obj;
                int i6 = SplashFragment.REQUEST_CODE;
                String pkgName = "unknown";
                MainActivity mainActivity = splashFragment.getMainActivity();
                // flow is 1 only when a host activity exists and reports the splash as dismissed;
                // a missing activity counts as not dismissed and leads to the ad branch.
                int flow = mainActivity != null && mainActivity.getSplashDismissed() ? 1 : 0;
                if (flow != 0) {
                    SplashBinding binding = null;
                    // Reading the binding is guarded, so a failing getter is logged and reported
                    // as binding_getter_error, which leaves binding null and sends control to the
                    // skipped-update branch below.
                    try {
                        binding = splashFragment.binding;
                    } catch (Exception e) {
                        ErrorLogger.log(SplashFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String simpleClassName = SplashFragment.class.getSimpleName();
                        kotlin.Pair pair = new kotlin.Pair("fragment", simpleClassName);
                        String message = e.getMessage();
                        // A missing exception message is reported as unknown, so the error entry
                        // in the analytics map is never null.
                        if (message == null) {
                            message = pkgName;
                        }
                        kotlin.Pair pair2 = new kotlin.Pair("error", message);
                        String simpleName = e.getClass().getSimpleName();
                        kotlin.Pair pair3 = new kotlin.Pair("error_type", simpleName);
                        String stringBuilder = Log.getStackTraceString(e);
                        kotlin.Pair pair4 = new kotlin.Pair("stackTrace", stringBuilder);
                        String command = "binding_getter_error";
                        analytics.logEvent(command, MapsKt.mapOf(
                                pair,
                                pair2,
                                pair3,
                                pair4));
                    }
                    View view = splashFragment.getView();
                    boolean flags3 = view != null;
                    // The progress display is changed only when both a binding and a view exist;
                    // otherwise the final branch reports which of the two was missing.
                    if (binding != null && flags3) {
                        Lifecycle.State stateCode2 = null;
                        // If reading the view lifecycle fails, the state stays null, which is then
                        // handled the same way as a destroyed view.
                        try {
                            Lifecycle lifecycle = splashFragment.getViewLifecycleOwner().getLifecycle();
                            stateCode2 = lifecycle.getCurrentState();
                        } catch (Exception quality) {
                        }
                        // For example, a view lifecycle in STARTED sets the text to 100% and fills
                        // the bar to its maximum, while DESTROYED or an unreadable state skips the
                        // update.
                        if (stateCode2 != null && stateCode2 != Lifecycle.State.DESTROYED) {
                            try {
                                SplashBinding bin = binding;
                                bin.progressText.setText("100%");
                                ProgressBar animator = bin.progressBar;
                                animator.setProgress(animator.getMax());
                            } catch (Exception e3) {
                                ErrorLogger.log(SplashFragment.class, "withBinding ERROR in ", "BaseFragment", e3);
                                AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                String simpleClassName = SplashFragment.class.getSimpleName();
                                kotlin.Pair pair = new kotlin.Pair("fragment", simpleClassName);
                                String message = e3.getMessage();
                                if (message == null) {
                                    message = pkgName;
                                }
                                kotlin.Pair pair2 = new kotlin.Pair("error", message);
                                String simpleName = e3.getClass().getSimpleName();
                                kotlin.Pair pair3 = new kotlin.Pair("error_type", simpleName);
                                String stringBuilder = Log.getStackTraceString(e3);
                                kotlin.Pair pair4 = new kotlin.Pair("stackTrace", stringBuilder);
                                String command = "binding_block_error";
                                analytics.logEvent(command, MapsKt.mapOf(
                                        pair,
                                        pair2,
                                        pair3,
                                        pair4));
                            }
                        } else {
                            WarningLogger.log(SplashFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                            AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                            String simpleClassName = SplashFragment.class.getSimpleName();
                            kotlin.Pair pair = new kotlin.Pair("fragment", simpleClassName);
                            // In this branch the binding is present and the view exists, so
                            // binding_null is a fixed false and view_null also evaluates to false.
                            kotlin.Pair pair2 = new kotlin.Pair("binding_null", "false");
                            String stringBuilder = String.valueOf(!flags3);
                            kotlin.Pair pair3 = new kotlin.Pair("view_null", stringBuilder);
                            String stringBuilder2 = "UNAVAILABLE";
                            // lifecycle_state is UNAVAILABLE when the state could not be read;
                            // otherwise it is the state's name, for example DESTROYED.
                            if (stateCode2 != null) {
                                String currentState = stateCode2.name();
                                if (currentState != null) {
                                    stringBuilder2 = currentState;
                                }
                            }
                            kotlin.Pair pair4 = new kotlin.Pair("lifecycle_state", stringBuilder2);
                            String command = "binding_update_skipped";
                            analytics.logEvent(command, MapsKt.mapOf(
                                    pair,
                                    pair2,
                                    pair3,
                                    pair4));
                        }
                    } else {
                        String simpleString = "UNAVAILABLE";
                        boolean bdr = binding != null;
                        String className = SplashFragment.class.getSimpleName();
                        String message = "withBinding skipped (binding=" + bdr + ", viewPresent=" + flags3 + ") in ";
                        WarningLogger.log(message, className, "BaseFragment");
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String simpleClassName = SplashFragment.class.getSimpleName();
                        kotlin.Pair pair = new kotlin.Pair("fragment", simpleClassName);
                        String stringBuilder = String.valueOf(!bdr);
                        kotlin.Pair pair2 = new kotlin.Pair("binding_null", stringBuilder);
                        String str = String.valueOf(!flags3);
                        kotlin.Pair pair3 = new kotlin.Pair("view_null", str);
                        // lifecycle_state is NO_VIEW when there is no view; with a view it is the
                        // lifecycle state's name, or UNAVAILABLE if reading it throws. For
                        // example, a null binding with a resumed view reports binding_null true,
                        // view_null false and RESUMED.
                        if (flags3) {
                            try {
                                Lifecycle lifecycle = splashFragment.getViewLifecycleOwner().getLifecycle();
                                simpleString = lifecycle.getCurrentState().name();
                            } catch (Exception e) {
                            }
                        } else {
                            simpleString = "NO_VIEW";
                        }
                        kotlin.Pair pair4 = new kotlin.Pair("lifecycle_state", simpleString);
                        String command = "binding_update_skipped";
                        analytics.logEvent(command, MapsKt.mapOf(
                                pair,
                                pair2,
                                pair3,
                                pair4));
                    }
                } else {
                    // Before dismissal the splash view model must be set, as with a lateinit
                    // property; otherwise the access exception is thrown.
                    SplashViewModel splashViewModel = splashFragment.viewModel;
                    if (splashViewModel != null) {
                        // An ad is tried whenever ads are enabled; with ads disabled it is tried
                        // only when no network is available. For example, ads off while offline
                        // calls tryShowAppOpenAd, and ads off while online does nothing.
                        boolean shouldAdShowOnStart = splashViewModel.isAdEnabled();
                        if (shouldAdShowOnStart) {
                            splashFragment.tryShowAppOpenAd();
                        } else {
                            NetworkUtils networkUtils = NetworkUtils.holder.getInstance();
                            Context safeContext = splashFragment.getSafeContext();
                            // Calling getClass on the instance only rejects a null singleton,
                            // since the availability check itself is static.
                            networkUtils.getClass();
                            boolean isConnected = NetworkUtils.isNetworkAvailable(safeContext);
                            if (!isConnected) {
                                splashFragment.tryShowAppOpenAd();
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            // Kinds 7, 8 and every unmatched value pass the target to a static helper and return
            // its result unchanged.
            case 7:
                return yads.l96.a((yads.l96) obj);
            case 8:
                return yads.m83.b2((yads.m83) obj);
            default:
                return yads.nx2.o((yads.nx2) obj);
        }
    }
}
