/*
 * On each configuration change, ignores the Configuration value and calls a() on the held
 * activity's c field; an argument that is not a Configuration fails the cast.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

public final class FragmentConfigListener implements Consumer {
    public final FragmentHostActivity activity;

    public FragmentConfigListener(FragmentHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Configuration configuration = (Configuration) obj;
        this.activity.c.a();
    }
}
