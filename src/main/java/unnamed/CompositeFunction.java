package unnamed;

import android.app.usage.UsageStatsManager;
import androidx.fragment.app.FragmentFactory;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.K2;

import java.util.Map;

/**
 * The type of value depends on the call: a Map for create and an s2 for apply. A wrong call fails its
 * cast.
 */
public final class CompositeFunction implements FunctionWithThrowable, ScreenFactory {

    public final Object value;

    public CompositeFunction(Object value) {
        this.value = value;
    }

    @Override
    public Object create(FragmentFactory fragmentManager) {
        Map params = (Map) value;
        BaseFragment2 fragment = new PushScreenFragment();
        fragment.setParams(params);
        return fragment;
    }

    @Override
    public Object apply(Object input) {
        return K2.b((io.appmetrica.analytics.impl.s2) value, (UsageStatsManager) input);
    }
}
