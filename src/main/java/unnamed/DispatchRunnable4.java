package unnamed;

import androidx.core.app.NotificationManagerCompat;

import android.content.Context;

import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class DispatchRunnable4 implements bl3 {
    public final int kind;
    public final Object target;

    public DispatchRunnable4(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object target = this.target;
        // Kind picks the action, and target must be the type its branch casts to. Any kind above 6
        // takes the default branch.
        switch (i) {
            case 0:
                int i2 = BigFilesFragment.DEFAULT_STEP;
                ((BigFilesFragment) target).onNextClicked();
                return gy8.a;
            case 1:
                int i3 = HomeFragment.stateCode;
                HomeFragment homeFragment = (HomeFragment) target;
                Context context = homeFragment.requireAppContext();
                // Logs success, launches HomeResumeCoroutine and refreshes the widget only when
                // notifications are enabled. Otherwise it only logs the failure.
                if (new NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    AnalyticsTracker.Companion.getInstance().logEvent("notifi_home_on_success");
                    c42 dispatcher = yc2.a;
                    tm0.f(pi1.a(d22.f), null, null, new HomeResumeCoroutine(homeFragment, null), 3);
                    // The widget is updated right after the coroutine is launched, without waiting
                    // for it to finish.
                    WidgetService.Companion.requestStart(homeFragment.requireAppContext(), false);
                } else {
                    AnalyticsTracker.Companion.getInstance().logEvent("notifi_home_on_fail");
                }
                return gy8.a;
            case 2:
                int i4 = ListFragment.STATE_FLAGS;
                ((ListFragment) target).reload();
                return gy8.a;
            case 3:
                return ServiceProvider.T0((ServicesRegistry) target);
            case 4:
                return yads.l96.b((yads.l96) target);
            case 5:
                return yads.m83.m2((yads.m83) target);
            case 6:
                return yads.s86.b((yads.s86) target);
            default:
                return yads.ux2.f((yads.ux2) target);
        }
    }
}
