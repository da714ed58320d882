package unnamed;

import androidx.fragment.app.FragmentManager;

public final class FragmentStateConsumer implements Consumer {
    public final FragmentManager fragmentManager;

    public FragmentStateConsumer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        Integer num = (Integer) obj;
        FragmentManager fragmentManager = this.fragmentManager;
        // Acts only when N() returns true and the value is exactly 80. Every other value is
        // ignored.
        if (fragmentManager.N() && num.intValue() == 80) {
            fragmentManager.m(false);
        }
    }
}
