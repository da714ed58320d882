/*
 * Each call to create builds a new CategoryFragment and hands it the args map given at
 * construction. The FragmentFactory argument is only null-checked through getClass.
 */
package unnamed;

import androidx.fragment.app.FragmentFactory;
import java.util.Map;

public final class FragmentArgsProvider implements ScreenFactory {
    public final Map args;

    public FragmentArgsProvider(Map args) {
        this.args = args;
    }

    @Override
    public final Object create(FragmentFactory argument) {
        argument.getClass();
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.setParams(this.args);
        return categoryFragment;
    }
}
