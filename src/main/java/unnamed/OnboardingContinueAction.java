/*
 * Continue-button action for the onboarding privacy screen. It proceeds only while the fragment
 * still holds the binding it was created with, privacy is accepted and no navigation is under way.
 * It then disables the button and logs an analytics event. On the non-back-fix path it also
 * launches user-app collection in the background and recolours the status bar. Finally it
 * navigates to the onboarding paywall when the paywall conditions hold and the paywall hasn't been
 * shown, otherwise to the main destination.
 */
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

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class OnboardingContinueAction implements Function0<Object> {
    public final PrivacyFragment fragment;
    public final PrivacyBinding holder;
    public final boolean isBackFix;

    public OnboardingContinueAction(PrivacyFragment fragment, PrivacyBinding holder, boolean isBackFix) {
        this.fragment = fragment;
        this.holder = holder;
        this.isBackFix = isBackFix;
    }

    @Override
    public final Object invoke() {
        PrivacyFragment fragment = this.fragment;
        PrivacyBinding holder = this.holder;
        boolean isBackFix = this.isBackFix;
        // A binding from an earlier view, unaccepted privacy or a navigation already in progress
        // makes the action a no-op returning Unit.
        if (fragment.binding == holder && fragment.isPrivacyAccepted && !fragment.isNavigating) {
            // Set before any other work so a repeated invocation fails the guard; nothing here
            // resets it.
            fragment.isNavigating = true;
            View button = holder.btnCont;
            boolean showPaywall = false;
            button.setEnabled(false);
            // The event name depends on the path: onboard_backfix_btn_cont for back-fix,
            // onboard_welcome_btn_continue otherwise.
            AnalyticsTracker.Companion.getInstance().logEvent(isBackFix ? "onboard_backfix_btn_cont" : "onboard_welcome_btn_continue");
            if (!isBackFix) {
                try {
                    Log.d("PrivacyFragment", "Start UserApps collection");
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    Context appContext = fragment.requireAppContext();
                    // Collection runs on the IO dispatcher inside the view lifecycle scope, so it
                    // is cancelled when that lifecycle is destroyed.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> { UserAppsCollector.INSTANCE.collectAndUpdate(appContext); return Unit.INSTANCE; });
                } catch (Exception e) {
                    AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
                    Map map = Collections.singletonMap("reason", String.valueOf(e.getMessage()));
                    analytics.logEvent("onboard_apps_upd_error", map);
                }
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(fragment.getSafeContext().getColor(R.color.color_background_secondary));
                    }
                }
            }
            CompressionStats.getFirstOpenTime(fragment.getSafeContext());
            Context context = fragment.getSafeContext();
            ObservableValue<Boolean> subscriptionState = App.premiumState;
            // The onboarding paywall is shown only once
            if (App.shouldShowPaywall() && Intrinsics.areEqual(GarneNoStartupFlow.splashSegment, "subscription_first") && !GarneNoStartupFlow.completed) {
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                showPaywall = !sharedPreferences.getBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", false);
            }
            NavigationViewModel viewModel = fragment.viewModel;
            if (showPaywall) {
                if (viewModel == null) {
                    // throwUninitializedPropertyAccessException always throws; throw null only
                    // tells the compiler the branch ends.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The paywall route from CacheFactory.create goes to navigate as is, while the
                // main route is wrapped in a NavigationCommand with true.
                viewModel.getNavigator().navigate(CacheFactory.create(fragment.getSafeContext()));
            } else {
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Map<String, Object> origin = Collections.emptyMap();
                // The main destination gets an empty origin map.
                MainDestination direction = new MainDestination(origin);
                viewModel.getNavigator().navigate(new NavigationCommand(direction, true));
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
