/*
 * When the activity reports it is ready, the FragmentHost reached through it is attached to its
 * own fragment manager, passed as both first and second argument with null third.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

public final class FragmentHostAttacher implements ActivityCallback {
    public final FragmentActivity activity;

    public FragmentHostAttacher(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void onActivityReady(ComponentActivity componentActivity) {
        FragmentHost host = this.activity.c.a;
        host.fragmentManager.attachController(host, host, null);
    }
}
