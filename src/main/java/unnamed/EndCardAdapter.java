/*
 * Holds one untyped target and plays two roles with it: it builds a ParamsFragment from a
 * parameter map, and it forwards position callbacks to a static end-card method.
 */
package unnamed;

import java.util.Map;

public final class EndCardAdapter implements ScreenFactory, com.zmaticoo.sdk.flow.components.endcard.template.a {
    public final Object target;

    public EndCardAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object create(androidx.fragment.app.FragmentFactory factory) {
        // The target must be a Map when used as a creator, or this cast throws ClassCastException.
        Map params = (Map) this.target;
        ParamsFragment fragment = new ParamsFragment();
        fragment.setParams(params);
        return fragment;
    }

    @Override
    public void a(float x, float y) {
        // In this role the target must be the end-card v type; the x and y values are passed on
        // unchanged.
        com.zmaticoo.sdk.flow.components.endcard.template.h.a((com.zmaticoo.sdk.flow.components.endcard.v) target, x, y);
    }
}
