/*
 * A consumer of integer values that calls m(false) on the held fragment manager only when its N()
 * check passes and the value equals 80.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentStateConsumer implements Consumer {
    public final HostedFragmentManager fragmentManager;

    public FragmentStateConsumer(HostedFragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        HostedFragmentManager fragmentManager = this.fragmentManager;
        // Both conditions are required: any other value, such as 60, or a false N() leaves the
        // manager untouched, and a null Integer throws on unboxing.
        if (fragmentManager.N() && num.intValue() == 80) {
            fragmentManager.m(false);
        }
    }
}
