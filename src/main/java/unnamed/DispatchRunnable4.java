/*
 * Bundles eight no-argument callbacks into one Function0, selected by kind and applied to the
 * stored target. Kinds 0 to 2 drive screens: they advance a BigFilesFragment, react to whether
 * notifications are enabled for the home screen, and reload a ListFragment, and each returns Unit.
 * Kind 3 and all later kinds pass the target to a static method and return whatever that method
 * returns.
 */
package unnamed;

import androidx.core.app.NotificationManagerCompat;

import android.content.Context;

import com.zenbevex.superapp.pro.utils.notification.widget.WidgetService;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DispatchRunnable4 implements Function0 {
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
        switch (i) {
            case 0:
                int i2 = BigFilesFragment.DEFAULT_STEP;
                ((BigFilesFragment) target).onNextClicked();
                return Unit.INSTANCE;
            case 1:
                int i3 = HomeFragment.stateCode;
                HomeFragment homeFragment = (HomeFragment) target;
                // The notification setting is read when this callback runs, and it decides between
                // the success path and the fail analytics event.
                Context context = homeFragment.requireAppContext();
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    AnalyticsTracker.Companion.getInstance().logEvent("notifi_home_on_success");
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // launch only schedules HomeResumeCoroutine on the main dispatcher in a newly
                    // created scope, so requestStart below runs before the coroutine body begins.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeResumeCoroutine(homeFragment, null));
                    WidgetService.Companion.requestStart(homeFragment.requireAppContext(), false);
                } else {
                    AnalyticsTracker.Companion.getInstance().logEvent("notifi_home_on_fail");
                }
                return Unit.INSTANCE;
            case 2:
                int i4 = ListFragment.STABILITY;
                ((ListFragment) target).reload();
                return Unit.INSTANCE;
            case 3:
                // From here on, the result comes from the static call instead of being Unit.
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
