package unnamed;

import java.util.LinkedHashMap;

public final class FragmentMapCreator implements ResultMapper3, yads.tl2 {
    public final Object map;

    public FragmentMapCreator(Object obj) {
        this.map = obj;
    }

    @Override
    public Object create(androidx.fragment.app.f owner) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.map;
        owner.getClass();
        BaseFragment2 offerPaywallFragment = new OfferPaywallFragment();
        offerPaywallFragment.params = linkedHashMap;
        return offerPaywallFragment;
    }
}
