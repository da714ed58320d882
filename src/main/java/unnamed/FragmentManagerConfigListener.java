/*
 * Forwards each configuration change to the held fragment manager by calling i(false,
 * configuration), but only when its N() check returns true. Otherwise the change is dropped and
 * nothing is queued for later.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConfigListener implements Consumer {
    public final HostedFragmentManager fragmentManager;

    public FragmentManagerConfigListener(HostedFragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        Configuration configuration = (Configuration) obj;
        HostedFragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager.N()) {
            fragmentManager.i(false, configuration);
        }
    }
}
