/*
 * Returns a Boolean for one of two checks chosen by inner. For 0, it reports whether notifications
 * are enabled for the given Activity's application, read through NotificationPermissionChecker's
 * notificationManager. For any other value, it returns yads.ti1.b on the argument.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.content.Context;

public final class NotificationsEnabledFunction implements Function1 {
    public final int inner;

    public NotificationsEnabledFunction(int inner) {
        this.inner = inner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.inner) {
            case 0:
                Activity activity = (Activity) obj;
                // These getClass calls only require a non-null activity and application context,
                // throwing NullPointerException otherwise.
                activity.getClass();
                Context applicationContext = activity.getApplicationContext();
                applicationContext.getClass();
                return Boolean.valueOf(new NotificationPermissionChecker(applicationContext).notificationManager.areNotificationsEnabled());
            default:
                return Boolean.valueOf(yads.ti1.b(obj));
        }
    }
}
