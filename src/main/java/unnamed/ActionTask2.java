package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.activity.MainActivity;
import com.zenbevex.superapp.pro.presentation.app.App;

/**
 * kind selects the action; first and second must have the types that branch casts to, or
 * ClassCastException is thrown.
 */
public final class ActionTask2 implements NullaryFunction {
    public final int kind;

    public final Object first;

    public final Object second;

    public ActionTask2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.first;
                AppItem appItem = (AppItem) this.second;

                int defaultValue = MainActivity.DEFAULT_INT;
                // Set even when the package has no launch intent and nothing starts.
                PermissionState.requestInProgress = true;
                activity.closeDialog(R.id.mainActivityContent, R.id.dangerousAppsAppDetailsDialog, 150L, 50L, false);

                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(appItem.packageName);
                // Packages without a launcher entry give null and are skipped.
                if (launchIntent != null) {
                    activity.startActivity(launchIntent);
                }

                return UnitValue.INSTANCE;
            }

            case 1: {
                StartScreenFragment fragment = (StartScreenFragment) this.first;
                StartScreenBinding binding = (StartScreenBinding) this.second;
                AdExtras adExtras = AdExtras.DEFAULT;
                // Ignores taps from a stale binding or after the first accepted click.
                if (fragment.binding != binding || fragment.startClicked) {
                    return UnitValue.INSTANCE;
                }

                if (fragment.isNavigationLocked()) {
                    return UnitValue.INSTANCE;
                }

                MainActivity activity = fragment.getMainActivity();
                if (activity == null) {
                    return UnitValue.INSTANCE;
                }
                Navigator navigator = activity.getNavigator();
                // Set with the button disabled before navigating, so a repeated tap returns early
                // above.
                fragment.startClicked = true;

                binding.startButton.setEnabled(false);

                AnalyticsTracker.Companion.getInstance().logEvent("start_screen_btn_start");

                CompressionStats analytics = CompressionStats.INSTANCE;
                // Read before markStarted, so the very first tap still routes to the intro screen.
                boolean started = analytics.hasStarted(fragment.requireAppContext());
                if (!started) {
                    analytics.markStarted(fragment.requireAppContext());
                }
                Context context = fragment.requireAppContext();
                ObservableValue<Boolean> appActive = App.appActive;
                // The onboarding paywall is shown only when all four hold, including that the
                // stored shown-flag is false.
                boolean shouldShowOnboarding = App.AppSignatureGuard.isStrictlyBlocked() &&
                        Checks.areEqual(GarneNoStartupFlow.splashSegment, "subscription_first") &&
                        !GarneNoStartupFlow.completed &&
                        !context.getSharedPreferences("INTERNAL_PREFERENCES", 0).getBoolean("PAYWALL_ONBOARDING_SHOWN_KEY", false);

                Resource accessState;
                if (shouldShowOnboarding) {
                    accessState = CacheFactory.create(fragment.requireAppContext());
                } else if (!started) {
                    accessState = new Resource(new IntroScreen(adExtras), true);
                } else {
                    accessState = new Resource(new MainScreen(adExtras), true);
                }
                navigator.navigate(accessState);

                return UnitValue.INSTANCE;
            }

            case 2:
                return yads.jb0.a((yads.jb0)this.first, (yads.kz3)this.second);

            default:
                return yads.o86.a((yads.o86)this.first, (yads.m86)this.second);
        }
    }
}
