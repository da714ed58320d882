/*
 * Holds one callback and one activity fixed at construction; each event also passes the observed
 * lifecycle host through unchanged.
 */
package unnamed;

import androidx.activity.ComponentActivity;

/**
 * Forwards lifecycle state changes of a {@link ComponentActivity} to {@link ComponentActivity#a}.
 */
public final class LifecycleStateObserver3 implements LifecycleStateObserver2 {
    public final ActivityCallback callback;
    public final ComponentActivity activity;

    /**
     * The constructor takes the activity first, but ComponentActivity.a receives the callback
     * first, so the order of the two arguments differs between these call sites.
     */
    public LifecycleStateObserver3(ComponentActivity componentActivity, ActivityCallback activityCallback) {
        this.callback = activityCallback;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleHost lifecycleHost, ComponentLifecycle.Event event) {
        ComponentActivity.a(this.callback, this.activity, lifecycleHost, event);
    }
}
