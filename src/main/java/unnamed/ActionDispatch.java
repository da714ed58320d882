/*
 * Runs one of several deferred actions, chosen by actionType, against a target cast to the type
 * its branch expects; each invoke repeats the branch fixed at construction. Branches 0 and 1 act
 * on app fragments and return Unit, while the others return whatever an external static helper
 * gives for the target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenbevex.superapp.pro.R;
import com.zenbevex.superapp.pro.presentation.app.App;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ActionDispatch implements Function0 {

    public final int actionType;
    public final Object target;

    public ActionDispatch(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        // A target of the wrong type fails with ClassCastException, and any actionType other than
        // 0 to 4 takes the default branch.
        switch (actionType) {

            case 0: {
                PhotoCompressionFragment fragment =
                        (PhotoCompressionFragment) target;
                fragment.handleClick();
                return Unit.INSTANCE;
            }

            case 1: {
                PaywallWeekTrialFragment fragment = (PaywallWeekTrialFragment) target;
                fragment.getViewModel().trackButtonClick("privacy");
                Context host = fragment.getSafeContext();
                ObservableValue<Boolean> appActive = App.appActive;
                try {
                    CompressionStats analytics = CompressionStats.INSTANCE;
                    Uri privacyUri = Uri.parse("https://app-policy.example/privacy.html");
                    // If no activity can take the VIEW intent, or starting it throws for another
                    // reason, the catch below shows an error toast instead.
                    host.startActivity(new Intent("android.intent.action.VIEW", privacyUri));
                } catch (Exception e) {
                    String message = host.getString(R.string.can_t_open_link);
                    // Show the toast at most once every two seconds.
                    if (System.currentTimeMillis() - ToastThrottle.lastShownTime > 2000L) {
                        Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
                        // lastShownTime is static, so the throttle spans all callers: after a
                        // toast at 1000 ms, a failure at 3000 ms shows nothing (the gap of 2000 is
                        // not over 2000) and one at 3001 ms shows.
                        ToastThrottle.lastShownTime = System.currentTimeMillis();
                    }
                }
                return Unit.INSTANCE;
            }

            case 2:
                return ServiceProvider.z1((ServicesRegistry) target);

            case 3:
                return yads.ej0.m((yads.ej0) target);

            case 4:
                return yads.mx2.a((yads.mx2) target);

            default:
                return yads.vu0.f0((yads.vu0) target);

        }
    }

}
