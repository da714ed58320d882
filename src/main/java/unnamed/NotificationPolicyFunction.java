/*
 * A one-argument function whose behavior is fixed by mode: mode 0 returns a StringKey's value, and
 * any other mode reports whether the app has notification policy access.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationPolicyFunction implements Function1 {
    public final int mode;

    public NotificationPolicyFunction(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.mode) {
            case 0:
                StringKey key = (StringKey) input;

                // The getClass calls serve as null checks, throwing NullPointerException on a null
                // input, context or service.
                key.getClass();

                return key.value;
            default:
                Activity activity = (Activity) input;

                activity.getClass();

                Context applicationContext = activity.getApplicationContext();

                applicationContext.getClass();
                // A null result from getSystemService fails at getClass rather than at the cast
                // below.
                Object systemService = applicationContext.getSystemService("notification");

                systemService.getClass();

                boolean isNotificationPolicyAccessGranted = ((NotificationManager) systemService).isNotificationPolicyAccessGranted();

                return Boolean.valueOf(isNotificationPolicyAccessGranted);
        }
    }
}
