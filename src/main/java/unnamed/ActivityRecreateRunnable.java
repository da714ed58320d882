/*
 * Recreates an activity unless it is already finishing, choosing by API level between plain
 * recreate() and a reflective relaunch. Below API 28, when either RecreateCompat hook is set, it
 * reads two reflected fields from the activity and registers a RecreateCompat.LifecycleWatcher. It
 * then posts a PostRecreateRunnable with the first field's value, and after the recreate attempt
 * it posts an UnregisterCallbacksRunnable from a finally block. A null field, an absent hook or
 * any thrown error ends in a plain recreate().
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;

public final class ActivityRecreateRunnable implements Runnable {

    public final Activity activity;

    public ActivityRecreateRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        if (!activity.isFinishing()) {
            Handler handler = RecreateCompat.mainHandler;
            Method method = RecreateCompat.relaunchMethod;
            int i = Build.VERSION.SDK_INT;
            if (i < 28) {
                boolean recreateFallback = false;
                // On 26 and 27 the reflective route needs relaunchMethod, so a null method skips
                // straight to plain recreate().
                if (i == 26 || i == 27) {
                    if (method == null) recreateFallback = true;
                }
                if (!recreateFallback && (RecreateCompat.primaryHook != null || RecreateCompat.fallbackHook != null)) {
                    try {
                        Object weakRef = RecreateCompat.tokenField.get(activity);
                        if (weakRef != null) {
                            Object pendingTransactionWeakRef = RecreateCompat.mainThreadField.get(activity);
                            if (pendingTransactionWeakRef != null) {
                                Application application = activity.getApplication();
                                RecreateCompat.LifecycleWatcher callback = new RecreateCompat.LifecycleWatcher(activity);
                                application.registerActivityLifecycleCallbacks(callback);
                                handler.post(new PostRecreateRunnable(callback, weakRef));

                                // Only 26 and 27 use the reflective relaunch; other levels below
                                // 28 call recreate() while the watcher is registered.
                                boolean needsLegacyRecreate = (i == 26 || i == 27);
                                if (!needsLegacyRecreate) {
                                    try {
                                        activity.recreate();
                                        return;
                                    } finally {
                                        handler.post(new UnregisterCallbacksRunnable(application, callback));
                                    }
                                }

                                try {
                                    // The second field's value is the receiver and the first
                                    // field's value the first argument, with null, zero and false
                                    // filling the remaining slots.
                                    method.invoke(pendingTransactionWeakRef, weakRef, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    return;
                                } finally {
                                    handler.post(new UnregisterCallbacksRunnable(application, callback));
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                        // Any failure falls back to a plain recreate below.
                    }
                }
            }

            activity.recreate();
        }
    }
}
