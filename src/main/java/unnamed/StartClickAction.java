/*
 * Handles a tap on the start screen's button. It drops stale or repeated taps, and taps while
 * navigation is locked, then disables the button, logs the tap and records the first start. It
 * then sends the user on one of three routes: the onboarding paywall when a paywall is due, the
 * segment is subscription_first, that flow isn't completed and the paywall onboarding hasn't been
 * shown yet; otherwise the intro on a first start, or the main screen.
 */
package unnamed;

import android.content.Context;

import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.app.App;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The start screen's start button: on the first accepted tap, routes to the onboarding paywall,
 * the intro on a first run, or the main screen.
 */
public final class StartClickAction implements Function0<Unit> {
    public final StartScreenFragment fragment;

    public final LabelViews binding;

    public StartClickAction(StartScreenFragment fragment, LabelViews binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Unit invoke() {
        StartScreenFragment fragment = this.fragment;
        LabelViews binding = this.binding;
        Map<String, Object> adExtras = Collections.emptyMap();
        // A tap from a binding the fragment no longer holds, or one after startClicked is set,
        // does nothing.
        if (fragment.binding != binding || fragment.startClicked) {
            return Unit.INSTANCE;
        }

        if (fragment.isNavigationLocked()) {
            return Unit.INSTANCE;
        }

        MainActivity activity = fragment.getMainActivity();
        if (activity == null) {
            return Unit.INSTANCE;
        }
        AppNavigator navigator = activity.getNavigator();
        // Set only once an activity exists, so a tap with no activity leaves the button usable.
        // Being set before navigating stops a second tap from navigating twice.
        fragment.startClicked = true;

        binding.valueLabel.setEnabled(false);

        AnalyticsTracker.Companion.getInstance().logEvent("start_screen_btn_start");

        CompressionStats analytics = CompressionStats.INSTANCE;
        // Read before markStarted, so on a first run started stays false here and the route is the
        // intro, unless the onboarding paywall wins.
        boolean started = analytics.hasStarted(fragment.requireAppContext());
        if (!started) {
            analytics.markStarted(fragment.requireAppContext());
        }
        Context context = fragment.requireAppContext();
        boolean shouldShowOnboarding = App.shouldShowPaywall() &&
                Objects.equals(GarneNoStartupFlow.splashSegment, "subscription_first") &&
                !GarneNoStartupFlow.completed &&
                !context.getSharedPreferences("INTERNAL_PREFERENCES", 0).getBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", false);

        NavigationCommand accessState;
        if (shouldShowOnboarding) {
            accessState = CacheFactory.create(fragment.requireAppContext());
        } else if (!started) {
            accessState = new NavigationCommand(new IntroScreen(adExtras), true);
        } else {
            accessState = new NavigationCommand(new MainDestination(adExtras), true);
        }
        navigator.navigate(accessState);

        return Unit.INSTANCE;
    }
}
