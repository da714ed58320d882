// Stands in for androidx.core's ActivityRecreator (package-private in core, R8-renamed here), which
// ActivityRecreateRunnable reads: the main-thread handler, the reflected ActivityThread hooks and fields
// for recreating an activity before API 28, and the lifecycle watcher that stops the old instance.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateCompat {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = activityThreadClass();
    public static final Field mainThreadField = activityField("mMainThread");
    public static final Field tokenField = activityField("mToken");
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method primaryHook = threadMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method fallbackHook = threadMethod("performStopActivity", android.os.IBinder.class, boolean.class);
    /** ActivityThread.requestRelaunchActivity, called on API 26 and 27. */
    public static final Method relaunchMethod = relaunchMethod();

    private RecreateCompat() {
    }

    private static Class<?> activityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method threadMethod(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method relaunchMethod() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if ((sdk != 26 && sdk != 27) || activityThreadClass == null) {
            return null;
        }
        try {
            Class<?> configuration = android.content.res.Configuration.class;
            Method method = activityThreadClass.getDeclaredMethod("requestRelaunchActivity", android.os.IBinder.class,
                    java.util.List.class, java.util.List.class, int.class, boolean.class, configuration, configuration,
                    boolean.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Posts a stop of the old instance at the front of the main queue when the paused activity is the one
     * being recreated (same token and hash); returns whether it did.
     */
    static boolean queueStop(Object recreatingToken, int recreatingHash, Activity activity) {
        try {
            final Object token = tokenField.get(activity);
            if (token != recreatingToken || activity.hashCode() != recreatingHash) {
                return false;
            }
            final Object activityThread = mainThreadField.get(activity);
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (primaryHook != null) {
                            primaryHook.invoke(activityThread, token, false, "AppCompat recreation");
                        } else {
                            fallbackHook.invoke(activityThread, token, false);
                        }
                    } catch (RuntimeException e) {
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable t) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    }
                }
            });
            return true;
        } catch (Throwable t) {
            // When reading the activity's fields fails, this stub returns false without logging
            // anything, unlike androidx.core's ActivityRecreator, which logs the exception before
            // it returns false.
            return false;
        }
    }

    /** Watches the recreated activity: once destroyed and paused without a start, its stop is queued. */
    public static final class LifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        public Object currentlyRecreatingToken;
        private Activity activity;
        private final int recreatingHashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public LifecycleWatcher(Activity activity) {
            this.activity = activity;
            this.recreatingHashCode = activity.hashCode();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (activity == a) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (destroyed && !stopQueued && !started && queueStop(currentlyRecreatingToken, recreatingHashCode, a)) {
                stopQueued = true;
                currentlyRecreatingToken = null;
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (activity == a) {
                activity = null;
                destroyed = true;
            }
        }
    }
}
