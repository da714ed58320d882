/*
 * Runs one fixed action on a stored target, picked by the integer given at construction, as a
 * no-argument Kotlin function. Id 1 logs an onboarding privacy-button event with the current step,
 * records the step and starts a view intent for a privacy URL; the other ids cast the target to
 * one specific type and return a static helper's result. A target of the wrong type makes the cast
 * throw ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenbevex.superapp.pro.R;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

public final class ActionRunner4 implements Function0 {
    public final int actionId;
    public final Object target;

    public ActionRunner4(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 4 have their own branches; any other value falls to the default.
        switch (actionId) {
            case 0:
                return HandleInvocationsFromAdViewer.s((HandleInvocationsFromAdViewer) target);
            case 1:
                OnboardingScreen screen = (OnboardingScreen) target;
                kotlin.Pair[] params = new kotlin.Pair[1];
                String str = screen.getState().getCurrentStep();

                params[0] = new kotlin.Pair("step", str);
                OnboardingScreen.trackEvent("onboarding_interface_btn_privacy", params);
                screen.trackStep("privacy");
                Context context = screen.getSafeContext();
                try {
                    Uri uri = Uri.parse("https://vendor.example/privacy.html");
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    String message = context.getString(R.string.can_t_open_link);
                    // Show the error toast at most once every two seconds
                    if (System.currentTimeMillis() - ToastThrottle.lastShownTime > 2000L) {
                        Toast.makeText(context, message, 0).show();
                        // The time is stamped only when a toast shows, so skipped failures do not
                        // extend the window; shown at 10,000 ms, a failure at 11,500 ms is
                        // skipped.
                        ToastThrottle.lastShownTime = System.currentTimeMillis();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                return yads.ca6.b((yads.ca6) target);
            case 3:
                return yads.kw2.i((yads.kw2) target);
            case 4:
                return yads.m83.s1((yads.m83) target);
            default:
                return yads.nw2.o((yads.nw2) target);
        }
    }
}
