package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.app.App;

import java.util.Collections;
import java.util.Map;

public final class OnboardingContinueAction implements NoArgFunction {
    public final PrivacyFragment fragment;
    public final ButtonHolder holder;
    public final boolean isBackFix;

    public OnboardingContinueAction(PrivacyFragment fragment, ButtonHolder holder, boolean isBackFix) {
        this.fragment = fragment;
        this.holder = holder;
        this.isBackFix = isBackFix;
    }

    @Override
    public final Object invoke() {
        PrivacyFragment fragment = this.fragment;
        ButtonHolder holder = this.holder;
        boolean isBackFix = this.isBackFix;
        // Only the active holder, with continuing allowed, proceeds. Setting continuing blocks any
        // later tap, and nothing here clears it again.
        if (fragment.activeHolder == holder && fragment.canContinue && !fragment.continuing) {
            fragment.continuing = true;
            View button = holder.button;
            boolean showPaywall = false;
            button.setEnabled(false);
            // The event name tells the back-fix flow apart from the welcome flow.
            AnalyticsTracker.Companion.getInstance().logEvent(isBackFix ? "onboard_backfix_btn_cont" : "onboard_welcome_btn_continue");
            // Only the welcome flow collects user apps and recolors the status bar.
            if (!isBackFix) {
                try {
                    Log.d("PrivacyFragment", "Start UserApps collection");
                    LifecycleHolder viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    LifecycleScope scope = LifecycleScopes.scopeOf(viewLifecycleOwner);
                    TaskDispatcher defaultDispatcher = TaskDispatchers.DEFAULT;
                    CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, new UserAppsCollector(fragment, null), 2);
                } catch (Exception e) {
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    Map map = Collections.singletonMap("reason", String.valueOf(e.getMessage()));
                    analytics.logEvent("onboard_apps_upd_error", map);
                }
                Activity activity = fragment.getActivity();
                // The activity or its window may be absent. The recoloring is then skipped.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(fragment.I().getColor(R.color.color_background_secondary));
                    }
                }
            }
            OnboardingHelper.INSTANCE.prepare(fragment.I());
            Context context = fragment.I();
            LiveValue<Boolean> subscriptionState = App.subscriptionState;
            // The onboarding paywall is shown only once
            if (App.Companion.isEligible() && NullChecks.areEqual(GarneNoStartupFlow.splashSegment, "subscription_first") && !GarneNoStartupFlow.completed) {
                // The paywall also needs an eligible user, the "subscription_first" type and no
                // skip. The shown flag is read here but never written.
                SharedPreferences sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                showPaywall = !sharedPreferences.getBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", false);
            }
            BaseViewModel viewModel = fragment.viewModel;
            // Exactly one navigation happens: to the paywall or to home. A null viewModel throws
            // in either case.
            if (showPaywall) {
                if (viewModel == null) {
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                viewModel.navigate(PaywallNavigation.create(fragment.I()));
            } else {
                if (viewModel == null) {
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                ScreenOrigin origin = ScreenOrigin.ONBOARDING;
                HomeDirection direction = new HomeDirection(origin);
                viewModel.navigate(new NavigationEvent(direction, true));
            }
            return UnitResult.INSTANCE;
        }
        return UnitResult.INSTANCE;
    }
}
