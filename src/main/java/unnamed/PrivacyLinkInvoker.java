/*
 * Zero-argument callback whose kind, fixed at construction, picks the action to run, with the
 * payload cast to the type that action needs. Kind 1 handles the onboarding privacy button: it
 * records analytics for the current step and the click, then asks the system to open the privacy
 * page in a viewer app. The other kinds hand the payload to a static helper and return its result;
 * any kind above 4 takes the default branch.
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
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class PrivacyLinkInvoker implements Function0 {
    public final int kind;
    public final Object payload;

    public PrivacyLinkInvoker(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                return HandleInvocationsFromAdViewer.B((HandleInvocationsFromAdViewer) obj);
            case 1:
                OnboardingNewGirlFragment fragment = (OnboardingNewGirlFragment) obj;
                int i2 = OnboardingNewGirlFragment.START_INDEX;
                String currentStepKey = fragment.currentStepKey();
                kotlin.Pair[] array = {new kotlin.Pair("step", currentStepKey)};
                OnboardingNewGirlFragment.trackEvent("onboarding_new_girl_btn_privacy", array);
                fragment.trackButtonClick("privacy");
                Context context = fragment.getSafeContext();
                Object appFlag = App.sessionStarted;
                // Any exception from starting the activity, such as no installed app being able to
                // handle the view intent, is caught and shown as a short toast instead of
                // propagating.
                try {
                    IntentHelper helper = IntentHelper.INSTANCE;
                    Uri uri = Uri.parse("https://app-vendor.example/privacy.html");
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                    String message = context.getString(R.string.can_t_open_link);
                    // Show the error toast at most once every two seconds
                    if (System.currentTimeMillis() - ToastThrottle.lastShownTime > 2000L) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        ToastThrottle.lastShownTime = System.currentTimeMillis();
                    }
                }
                // Kind 1 returns Unit whether or not the link opened.
                return Unit.INSTANCE;
            case 2:
                return ServiceProvider.Q((ServicesRegistry) obj);
            case 3:
                return AdRevenueMapper.map(((com.moloco.sdk.internal.ilrd.provider.b) obj).e);
            case 4:
                return yads.m83.r1((yads.m83) obj);
            default:
                return yads.nw2.p((yads.nw2) obj);
        }
    }
}
