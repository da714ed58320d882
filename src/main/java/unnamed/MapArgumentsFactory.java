package unnamed;

import java.util.Map;

public final class MapArgumentsFactory implements ScreenFactory {
    public final Map argumentMap;

    public MapArgumentsFactory(Map map) {
        this.argumentMap = map;
    }

    /**
     * The argument is ignored. Each call builds a new PaywallOfferFragment, and every fragment
     * receives the same map instance.
     */
    @Override
    public final Object create(androidx.fragment.app.f it) {
        ParameterizedFragment paywallOfferFragment = new PaywallOfferFragment();
        paywallOfferFragment.setParams(this.argumentMap);
        return paywallOfferFragment;
    }
}
