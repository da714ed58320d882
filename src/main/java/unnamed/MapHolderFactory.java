/*
 * Factory that ignores its host argument and returns a new AnalyticsParameterHolder whose
 * parameters field is the stored map.
 */
package unnamed;

import java.util.Map;

public final class MapHolderFactory implements ResultMapper3 {
    public final Map params;
    public MapHolderFactory(Map params) {
        this.params = params;
    }

    @Override
    public final Object createFragment(androidx.fragment.app.f host) {
        ParameterHolder fragment = new AnalyticsParameterHolder();
        // Every holder this factory creates shares the same map instance.
        fragment.parameters = this.params;
        return fragment;
    }
}
