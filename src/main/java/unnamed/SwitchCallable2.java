/*
 * Bundles several no-argument actions into one bl3, so each call site passes a target plus a kind
 * code instead of defining its own class. invoke switches on kind, casts target to the type that
 * kind expects and runs the matching action. The actions are: advancing a dead-pixels test step,
 * recoloring a done badge only while its view is alive, a guarded call on a connection,
 * password-leak button handling, starting a host's coroutine, or delegating to yads helpers. Both
 * fields are fixed at construction, so one instance always runs the same branch. Every branch
 * except the two delegating ones returns gy8.a.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.zenbevex.superapp.pro.R;

import java.io.IOException;

public final class SwitchCallable2 implements bl3 {
    /**
     * Selects the branch in invoke; 0 to 5 have their own cases and every other value, including
     * negatives, falls to the default delegation.
     */
    public final int kind;
    /**
     * Cast in invoke to the type the kind expects, so a mismatched pair fails with
     * ClassCastException when invoked, not when constructed.
     */
    public final Object target;

    public SwitchCallable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                DeadPixelsFragment fragment = (DeadPixelsFragment) target;
                DeadPixelsViewModel viewModel = fragment.viewModel;
                // A missing viewModel is reported through ld4.i with the field name, and throw
                // null guarantees a NullPointerException if that call returns, so the step is
                // never read.
                if (viewModel == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                TestResult step = (TestResult) viewModel.getCurrentStep().getValue();
                int index;
                // A null current step maps to -1, which matches no branch below, so nothing is
                // logged or run.
                if (step == null) {
                    index = -1;
                } else {
                    // Translates the step's ordinal through the fragment's switch-map table into
                    // 1, 2 or 3 for the known steps; any other entry also falls through without
                    // action.
                    index = DeadPixelsFragment.a.$SwitchMap$unnamed$bt1[step.ordinal()];
                }
                // Each recognized step logs its own start event before handing the matching step
                // callable, built with kind 1, to runStepAction.
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            AnalyticsTracker.Companion.getInstance().logEvent("dead_pixels_start_step_3");
                            fragment.runStepAction(new StepThreeCallable(fragment, 1));
                        }
                    } else {
                        AnalyticsTracker.Companion.getInstance().logEvent("dead_pixels_start_step_2");
                        fragment.runStepAction(new StepTwoCallable(fragment, 1));
                    }
                } else {
                    AnalyticsTracker.Companion.getInstance().logEvent("dead_pixels_start_step_1");
                    fragment.runStepAction(new StepOneCallable(fragment, 1));
                }
                return gy8.a;
            }
            case 1: {
                BaseFragment badgeFragment = (BaseFragment) target;
                int stability = BaseFragment.STABILITY;
                String fallback = "unknown";
                WidgetProtectionBinding binding;
                // The getter is guarded because reading binding can throw; a failure is logged,
                // reported as binding_getter_error and then treated exactly like an absent
                // binding.
                try {
                    binding = badgeFragment.binding;
                } catch (Exception e) {
                    ErrorLogger.log(BaseFragment.class, "withBinding getter failed in ", "BaseFragment", e);
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    String simpleName = BaseFragment.class.getSimpleName();
                    o66 fragmentPair = new o66<>("fragment", simpleName);
                    String message = e.getMessage();
                    // Exception messages can be null, so the report substitutes unknown to keep
                    // every parameter non-null.
                    String error = message == null ? "unknown" : message;
                    o66[] params = new o66[4];
                    params[0] = fragmentPair;
                    params[1] = new o66<>("error", error);
                    String errorType = e.getClass().getSimpleName();
                    params[2] = new o66<>("error_type", errorType);
                    String stackTraceString = Log.getStackTraceString(e);
                    params[3] = new o66<>("stackTrace", stackTraceString);
                    analytics.logEvent("binding_getter_error", n65.h(params));
                    binding = null;
                }
                boolean viewPresent;
                if (badgeFragment.getView() != null) {
                    viewPresent = true;
                } else {
                    viewPresent = false;
                }
                String lifecycleState = "UNAVAILABLE";
                // The two break update statements leave this block once the color is applied or
                // its failure is reported, so only the fall-through paths send
                // binding_update_skipped.
                update: {
                    if (binding != null && viewPresent) {
                        Lifecycle.State state = null;
                        try {
                            // Reading the view lifecycle can throw; state then stays null and the
                            // code below reports a skip.
                            state = badgeFragment.getViewLifecycleOwner().getLifecycle().getCurrentState();
                        } catch (Exception e) {
                            // state stays null and the update is skipped
                        }
                        if (state != null) {
                            BaseFragment baseFragment = badgeFragment;
                            // Any state other than DESTROYED counts as usable, so the color is
                            // applied even before the view lifecycle reaches STARTED.
                            if (state != Lifecycle.State.DESTROYED) {
                                try {
                                    // Resolves the badge color through the host context; an
                                    // exception from resolving or setting it is reported as
                                    // binding_block_error instead of propagating.
                                    binding.statusText.setTextColor(baseFragment.getHostContext().getColor(R.color.color_badge_done));
                                    break update;
                                } catch (Exception e) {
                                    ErrorLogger.log(BaseFragment.class, "withBinding ERROR in ", "BaseFragment", e);
                                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                                    String simpleName = BaseFragment.class.getSimpleName();
                                    o66 fragmentPair = new o66<>("fragment", simpleName);
                                    String message = e.getMessage();
                                    String error = message != null ? message : fallback;
                                    o66[] params = new o66[4];
                                    params[0] = fragmentPair;
                                    params[1] = new o66<>("error", error);
                                    String errorType = e.getClass().getSimpleName();
                                    params[2] = new o66<>("error_type", errorType);
                                    String stackTraceString = Log.getStackTraceString(e);
                                    params[3] = new o66<>("stackTrace", stackTraceString);
                                    analytics.logEvent("binding_block_error", n65.h(params));
                                    break update;
                                }
                            }
                        }
                        // Reached only when binding and view both exist but the state is null or
                        // DESTROYED, so binding_null and view_null are always false here.
                        WarningLogger.log(BaseFragment.class, "withBinding skipped (lifecycle destroyed) in ", "BaseFragment");
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String simpleName = BaseFragment.class.getSimpleName();
                        o66 fragmentPair = new o66<>("fragment", simpleName);
                        o66 bindingNullPair = new o66<>("binding_null", "false");
                        String viewNull = String.valueOf(!viewPresent);
                        o66 viewNullPair = new o66<>("view_null", viewNull);
                        // lifecycle_state carries the state name, for example DESTROYED, and stays
                        // UNAVAILABLE when the lifecycle could not be read.
                        if (state != null) {
                            String stateName = state.name();
                            if (stateName != null) {
                                lifecycleState = stateName;
                            }
                        }
                        analytics.logEvent("binding_update_skipped", n65.h(fragmentPair, bindingNullPair, viewNullPair, new o66<>("lifecycle_state", lifecycleState)));
                    } else {
                        Fragment fragment = badgeFragment;
                        boolean bindingPresent = binding != null;
                        String simpleName = BaseFragment.class.getSimpleName();
                        WarningLogger.log("withBinding skipped (binding=" + bindingPresent + ", viewPresent=" + viewPresent + ") in ", simpleName,
                                "BaseFragment");
                        AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                        String fragmentName = BaseFragment.class.getSimpleName();
                        o66 fragmentPair = new o66<>("fragment", fragmentName);
                        String bindingNull = String.valueOf(binding == null);
                        o66 bindingNullPair = new o66<>("binding_null", bindingNull);
                        String viewNull = String.valueOf(!viewPresent);
                        o66 viewNullPair = new o66<>("view_null", viewNull);
                        // Example: a binding but no view gives binding_null false, view_null true
                        // and lifecycle_state NO_VIEW. A view with a null binding reports the
                        // current state name, or UNAVAILABLE if it cannot be read.
                        if (viewPresent) {
                            try {
                                lifecycleState = fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().name();
                            } catch (Exception e) {
                                // keeps "UNAVAILABLE"
                            }
                        } else {
                            lifecycleState = "NO_VIEW";
                        }
                        analytics.logEvent("binding_update_skipped", n65.h(fragmentPair, bindingNullPair, viewNullPair, new o66<>("lifecycle_state", lifecycleState)));
                    }
                }
                return gy8.a;
            }
            case 2: {
                cy3 connection = (cy3) target;
                try {
                    // An IOException from this call is not rethrown; PROTOCOL_ERROR is passed as
                    // both codes to connection.b together with the exception.
                    connection.y.l(false, 2, 0);
                } catch (IOException e) {
                    dw2 errorCode = dw2.PROTOCOL_ERROR;
                    connection.b(errorCode, errorCode, e);
                }
                return gy8.a;
            }
            case 3: {
                PasswordHackingFragment leaksFragment = (PasswordHackingFragment) target;
                int state = leaksFragment.state;
                // State 3 logs the skip event and launches the next password-leaks feature. States
                // 4, 5 and 6 log check-another and call checkAnother. Any other state does
                // nothing.
                if (state != 3) {
                    if (state == 4 || state == 5 || state == 6) {
                        AnalyticsTracker.Companion.getInstance().logEvent("password_leaks_btn_check_another");
                        leaksFragment.checkAnother();
                        kotlin.Unit result = gy8.a;
                    }
                } else {
                    AnalyticsTracker.Companion.getInstance().logEvent("password_leaks_btn_skip");
                    new ScanFlowRouter(ScreenType.PASSWORD_LEAKS, leaksFragment.getMainActivity(), leaksFragment).navigateNext();
                }
                return gy8.a;
            }
            case 4: {
                VideoCompressionFragment host = (VideoCompressionFragment) target;
                int stability = VideoCompressionFragment.STABILITY;
                kotlin.coroutines.CoroutineContext dispatcher = yc2.a;
                // The new scope is stored in host.scope before tm0.f receives it, so host.scope
                // already refers to the scope being passed when the StartBlock is handed over.
                tm0.f(host.scope = pi1.a(d22.f), null, null, new VideoCompressionFragment.StartBlock(host, null), 3);
                return gy8.a;
            }
            case 5:
                return yads.m83.u((yads.m83) target);
            default:
                return yads.zw2.f((yads.zw2) target);
        }
    }
}
