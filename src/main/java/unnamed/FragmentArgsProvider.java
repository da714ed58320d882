package unnamed;

import java.util.Map;

public final class FragmentArgsProvider implements rk1 {
    public final Map args;

    public FragmentArgsProvider(Map args) {
        this.args = args;
    }

    @Override
    public final Object a(androidx.fragment.app.f argument) {
        argument.getClass();
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.setParams(this.args);
        return categoryFragment;
    }
}
