/*
 * Builds a new OfferPaywallFragment on each create call and hands it the stored LinkedHashMap as
 * its parameters.
 */
package unnamed;

import androidx.fragment.app.FragmentFactory;
import java.util.LinkedHashMap;

public final class FragmentMapCreator implements ScreenFactory, yads.tl2 {
    public final Object map;

    public FragmentMapCreator(Object obj) {
        this.map = obj;
    }

    @Override
    public Object create(FragmentFactory owner) {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.map;
        // Dereferences owner, so a null owner fails with NullPointerException before any fragment
        // is made.
        owner.getClass();
        BaseFragment2 offerPaywallFragment = new OfferPaywallFragment();
        offerPaywallFragment.setParams(linkedHashMap);
        return offerPaywallFragment;
    }
}
