/*
 * Packs several unrelated no-argument actions into one Kotlin Function0, chosen by the mode given
 * at construction, with source cast to the type that mode expects. Modes 0 to 2 are UI actions:
 * picking a label from a view model, handling a continue button, and opening an external terms
 * page with analytics. Modes 3 and 4 and every other value hand source to a static helper. A
 * source of the wrong type for its mode fails with ClassCastException on invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.app.App;
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment;

public final class ActionCallable implements Function0 {
    public final int mode;
    public final Object source;

    public ActionCallable(Object source, int kind) {
        this.mode = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0 -> {
                BigFilesFragment frag = (BigFilesFragment) source;
                BigFilesViewModel vm = frag.viewModel;
                // viewModel behaves as a lateinit field: while it is null, Intrinsics throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (vm == null) {
                    Intrinsics.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Returns "clean" only when the scope's actionId equals the delete action's raw
                // resource id; any other id, including the search one, yields "scan".
                return vm.getScope().actionId == R.raw.cleaner_action_delete ? "clean" : "scan";
            }
            case 1 -> {
                DangerousAppsFragment frag = (DangerousAppsFragment) source;
                int i = DangerousAppsFragment.ZERO_CONSTANT;
                // The continue-button event is logged before resetScan, so it is recorded even if
                // the reset throws.
                AnalyticsTracker.Companion.getInstance().logEvent("dapps_btn_continue");
                int i1 = DangerousAppsFragment.ZERO_CONSTANT;
                frag.resetScan();
                return Unit.INSTANCE;
            }
            case 2 -> {
                kotlin.Pair[] params = new kotlin.Pair[1];
                OnboardingNewGirlFragment self = (OnboardingNewGirlFragment) source;
                int i = OnboardingNewGirlFragment.START_INDEX;
                String stepKey = self.currentStepKey();
                params[0] = new kotlin.Pair<>("step", stepKey);
                OnboardingNewGirlFragment.trackEvent("onboarding_new_girl_btn_tos", params);
                self.trackButtonClick("tos");

                Context ctx = self.getSafeContext();
                ObservableValue<Boolean> appActive = App.appActive;
                try {
                    ExternalLinks links = ExternalLinks.INSTANCE;
                    Uri link = Uri.parse("https://app-vendor.example/terms.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, link);
                    // Any failure starting the activity, such as no installed app able to view the
                    // link, lands in the catch below instead of propagating.
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    String msg = ctx.getString(R.string.can_t_open_link);
                    long now = System.currentTimeMillis();
                    // ToastThrottle.lastShownTime is static and shared, so at most one such toast
                    // appears per 2000 ms across all callers: last shown at 10,000 ms and failing
                    // again at 11,500 ms gives 1,500, which is not over 2,000, so nothing is
                    // shown.
                    if (now - ToastThrottle.lastShownTime > 2000) {
                        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                        ToastThrottle.lastShownTime = System.currentTimeMillis();
                    }
                }
                return Unit.INSTANCE;
            }
            // Modes 3 and 4 and the default branch only hand source, or in mode 4 a value read
            // from it, to a static helper and return that result.
            case 3 -> { return yads.a64.a((yads.a64) source); }
            case 4 -> {
                com.moloco.sdk.internal.ilrd.provider.b provider = (com.moloco.sdk.internal.ilrd.provider.b) source;
                return Wrappers.wrap(provider.f);
            }
            // Any mode outside 0 to 4 lands here, so the source must then be a yads.m83.
            default -> { return yads.m83.x1((yads.m83) source); }
        }
    }
}
