/*
 * Creates a new PaywallOfferFragment on each call and hands it the stored argument map through
 * setParams; the FragmentFactory argument is not used.
 */
package unnamed;

import androidx.fragment.app.FragmentFactory;
import java.util.Map;

public final class MapArgumentsFactory implements ScreenFactory {
    public final Map argumentMap;

    public MapArgumentsFactory(Map map) {
        this.argumentMap = map;
    }

    @Override
    public final Object create(FragmentFactory it) {
        BaseFragment2 paywallOfferFragment = new PaywallOfferFragment();
        paywallOfferFragment.setParams(this.argumentMap);
        return paywallOfferFragment;
    }
}
