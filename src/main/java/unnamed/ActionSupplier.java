/*
 * Bundles several parameterless callbacks into one class: the constructor stores an owner object
 * and a kind number, and invoke casts the owner to the type that kind expects and runs that
 * branch. Kinds 0, 1, 2 and 4 react to screen events on fragments (back on the dead-pixel test,
 * leaving the first scan, advancing the password check, back on video compression). Kind 3, kind 5
 * and any other kind hand the owner to outside helpers and return their result. The fragment
 * branches return gy8.a.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevex.superapp.pro.presentation.app.App;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.Map;

public final class ActionSupplier implements bl3 {
    /**
     * Selects the branch in invoke; owner must be an instance of the type that branch casts to, or
     * invoke fails with a ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public ActionSupplier(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {
            case 0: {
                DeadPixelsFragment ctx = (DeadPixelsFragment) owner;
                int stableFlags = DeadPixelsFragment.STABLE_FLAGS;

                // The event is logged before the test check, so every back press is counted,
                // whether or not a test was running.
                AnalyticsTracker.Companion.getInstance().logEvent("dead_pixels_btn_back");

                // Back during a test only ends the test and refreshes the found buttons; otherwise
                // the system bars are shown and navigation follows.
                if (ctx.testing) {
                    ctx.stopTesting();
                    ctx.updateFoundButtons();
                } else {
                    ctx.setSystemBarsHidden(false);
                    NavigationViewModel nav = ctx.viewModel;
                    if (nav == null) {
                        // An unset viewModel is reported through ld4.i with the property name, and
                        // the method then throws, so the view model must be set before a back
                        // press can be handled.
                        ld4.i("viewModel");
                        throw null;
                    }
                    nav.routeIntent(ctx);
                }

                return gy8.a;
            }

            case 1: {
                FirstScanFragment ctx = (FirstScanFragment) owner;
                int savedInt = FirstScanFragment.DEFAULT_INDEX;

                CompressionStats analytics = CompressionStats.INSTANCE;
                Context safeCtx = ctx.getSafeContext();
                ObservableValue<Boolean> appState = App.appActive;

                if (1 == 0) {
                    SharedPreferences preferences = safeCtx.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                    CompressionStats.PrefKey dialogKey = CompressionStats.PREPARED_CLEANING_DIALOG_SHOW_AVAILABLE_KEY;
                    if (preferences.getBoolean(dialogKey.key, true)) {
                        SharedPreferences editablePreferences = safeCtx.getSharedPreferences("INTERNAL_PREFERENCES", 0);
                        editablePreferences.edit()
                                .putBoolean(dialogKey.key, false)
                                .apply();

                        NavigationViewModel navHelper = ctx.viewModel;
                        if (navHelper == null) {
                            ld4.i("viewModel");
                            throw null;
                        }

                        Map extras = it2.c;
                        WrappedListener listener = new WrappedListener(extras);
                        navHelper.navigateReplace(new NavigationCommand(listener, true));
                        return gy8.a;
                    }
                }

                // Kind 1 ends by passing the fragment's view model to
                // NavigationViewModel.popToStart; as in kind 0, a missing view model ends in a
                // throw instead.
                FlaggedTask nav = ctx.viewModel;
                if (nav == null) {
                    ld4.i("viewModel");
                    throw null;
                }
                NavigationViewModel.popToStart(nav);

                return gy8.a;
            }

            case 2: {
                PasswordHackingFragment ctx = (PasswordHackingFragment) owner;
                int state = ctx.state;
                // Only states 2 and 4 react; any other state returns gy8.a without changing
                // anything.
                if (state == 2) {
                    ctx.showPasswordInput();
                } else if (state == 4) {
                    AnalyticsTracker.Companion.getInstance().logEvent("password_leaks_success");
                    CompressionStats analytics = CompressionStats.INSTANCE;
                    CompressionStats.markTaskCompleted(ctx.getSafeContext(), CompressionStats.PASSWORD_LEAKS_TASK_TODAY_COMPLETED);

                    // The state is set to 6 before renderState, so the redraw already sees the
                    // finished state; saveProgress runs after the binding action, as the last
                    // step.
                    ctx.state = 6;
                    ctx.renderState();

                    ctx.withBinding(new PasswordBindingAction(ctx, 1));
                    ctx.saveProgress();
                }
                return gy8.a;
            }

            case 3: {
                // Kind 3 returns whatever ServiceProvider.e2 builds from the registry instead of a
                // screen action.
                return ServiceProvider.e2((ServicesRegistry) owner);
            }

            case 4: {
                VideoCompressionFragment ctx = (VideoCompressionFragment) owner;
                int dummy = VideoCompressionFragment.__OVERLOADID;
                int anotherDummy = VideoCompressionFragment.__OVERLOADID;

                // Kind 4 only forwards the back press to the fragment's own handleBack.
                ctx.handleBack();
                kotlin.Unit unit = gy8.a;
                return gy8.a;
            }

            case 5: {
                return yads.m83.b((yads.m83) owner);
            }

            default: {
                // Any kind not matched above, including negative ones, is treated as a zw2 owner.
                return yads.zw2.b((yads.zw2) owner);
            }
        }
    }
}
