package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * An empty subclass that adds nothing to the fragment manager it extends.
 */
public final class CustomFragmentManager extends FragmentManager {
}
