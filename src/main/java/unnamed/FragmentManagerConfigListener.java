package unnamed;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConfigListener implements Consumer {
    public final FragmentManager fragmentManager;

    public FragmentManagerConfigListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        Configuration configuration = (Configuration) obj;
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager.N()) {
            fragmentManager.i(false, configuration);
        }
    }
}
